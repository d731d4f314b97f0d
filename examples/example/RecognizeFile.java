/*
 * Reads a whole raw PCM file into memory, turns its little-endian byte pairs into 16-bit samples,
 * and feeds them to SelvySpeechRecognizer through an anonymous SelvySpeechReader whose doRead
 * hands out successive slices of that array. A listener prints each recognition event, and the
 * server address comes from the optional second and third arguments.
 */
package example;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_RECOG_RESULT;
import com.rallelix.selvystt.model.LVCSR_TYPE_CODEC;
import com.rallelix.selvystt.speech.SelvySpeechReader;
import com.rallelix.selvystt.speech.SelvySpeechRecognizer;

/**
 * Recognises a raw 16-bit little-endian PCM file (8 kHz, mono) through SelvySpeechRecognizer and
 * prints the listener's events. Usage: RecognizeFile <file.raw> [host] [port] (127.0.0.1 5000).
 */
public class RecognizeFile {

	public static void main(String[] args) throws Exception {
		byte[] pcm = Utils.getFileRead(args[0]);
		// Integer division drops an odd trailing byte: a 16001-byte file gives 8000 samples.
		final short[] samples = new short[pcm.length / 2];
		ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);

		SelvySpeechRecognizer recognizer = new SelvySpeechRecognizer(new SelvySpeechReader() {
			int pos;

			public boolean doInitialize(LVCSR_TYPE_CODEC codec) {
				// Resetting pos means the reader starts from the first sample again whenever it is
				// initialised.
				pos = 0;
				return true;
			}

			// returns the number of bytes filled, -1 at the end of the file
			public int doRead(short[] speechData, int size) {
				if (pos >= samples.length)
					return -1;
				// Copies at most size samples. With 1000 samples left and size 800, successive
				// calls return 1600 bytes, then 400, then -1.
				int n = Math.min(size, samples.length - pos);
				System.arraycopy(samples, pos, speechData, 0, n);
				pos += n;
				return n * 2;
			}

			public boolean doFinalize() {
				return true;
			}
		});
		recognizer.setServer(args.length > 1 ? args[1] : "127.0.0.1", args.length > 2 ? Integer.parseInt(args[2]) : 5000);
		recognizer.setListener(new SelvySpeechRecognizer.Listener() {
			public void onReadyForSpeech() {
				System.out.println("ready");
			}

			public void onBeginningOfSpeech() {
				System.out.println("speech start");
			}

			public void onPartialResult(String result) {
				System.out.println("partial: " + result);
			}

			public void onEndOfSpeech() {
				System.out.println("end of speech");
			}

			public void onResults(String[] results) {
				System.out.println("result: " + results[0]);
			}

			public void onFinalResultConf(LVCSR_RECOG_RESULT res) {
				System.out.println("confidence: " + res.getConfidScore());
			}

			public void onError(int error, String errMsg) {
				System.out.println("error " + error + ": " + errMsg);
			}

			public void onInactive() {
				System.out.println("done");
			}

			public void onEnergyChanged(int rms) {
			}
		});
		// If startListening returns false, the process exits with status 1 and never reaches join.
		if (!recognizer.startListening()) {
			System.out.println("not started");
			System.exit(1);
		}
		recognizer.join();
	}
}
