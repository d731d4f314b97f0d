/*
 * Defines int constants for byte counts: primitive and reference field widths, an object header,
 * and fixed maximum lengths for names, ids, tokens, phoneme fields and addresses.
 */
package com.rallelix.selvystt;

public interface ByteSize
{
	int OBJECT_SHELL_SIZE 		= 8;
	int OBJREF_SIZE 			= 4;
	int LONG_FIELD_SIZE 		= 8;
	int INT_FIELD_SIZE 			= 4;
	int SHORT_FIELD_SIZE 		= 2;
	int CHAR_FIELD_SIZE 		= 2;
	int BYTE_FIELD_SIZE 		= 1;
	int BOOLEAN_FIELD_SIZE 		= 1;
	int DOUBLE_FIELD_SIZE 		= 8;
	int FLOAT_FIELD_SIZE 		= 4;
	
	int MAX_NAME_SIZE 					= 128;
	int MAX_ID_SIZE						= 10;
	int TOKEN_FIELD_SIZE 				= 32;
	int PHONEME_TOKEN_FIELD_SIZE 		= 192;
	int PHONEME_FIELD_SIZE 				= 64;
	int ADDR_FIELD_SIZE 				= 512;
}
