/*
 * STAND-IN for the LVCSR speech-recognition server, which these machines cannot have. It speaks
 * the client's wire protocol for real, as read off the client's code, and does the server's own
 * work on what it receives; its recognition engine is the plain stand-in in Engine.java.
 * Start: LvcsrServer <port> [--tls <file.p12> <password>] [--auth <key>] [--channels <n>]; it
 * listens on 127.0.0.1 (port 0 picks a free one and the bound port is printed) and logs one line
 * per request.
 */
package lvcsr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class LvcsrServer {

	/** the server's own idle timeouts (ms), reported as the MGR timeouts */
	static final long MGR_CONN_TIMEOUT_MS = 10000, MGR_READ_TIMEOUT_MS = 60000;
	static final String ACK = "ASR_ACK", NACK = "ASR_NACK", TAG = "ASR_ACK -c    ";

	/** a keyword set: token to symbol */
	static final class KwdSet {
		final long id;
		final String name;
		final Map<String, String> symbols = new LinkedHashMap<String, String>();

		KwdSet(long id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	static final class Model {
		final long id, rate;
		final String name;
		final List<KwdSet> kwds = new ArrayList<KwdSet>();

		Model(long id, String name, long rate) {
			this.id = id;
			this.name = name;
			this.rate = rate;
		}
	}

	/** one day's counts for SET_STATS */
	static final class DayStat {
		int success, fail;
		long bytes;
		float elapsed, maxElapsed, maxBytesElapsed;
		int maxElapsedBytes, maxBytes;
	}

	private final int channels;
	private final String authKey;
	private final SSLContext tls;
	private ServerSocket server;
	private final long startMillis = System.currentTimeMillis();
	private final AtomicLong received = new AtomicLong();
	private final AtomicInteger connections = new AtomicInteger();
	private final AtomicLong nextKwdId = new AtomicLong(1);
	final List<Model> models = new ArrayList<Model>();
	private final List<Connection> open = new ArrayList<Connection>();
	private final Map<String, DayStat> stats = new TreeMap<String, DayStat>();
	/** every log line, for those who start the server in-process */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	public LvcsrServer(int channels, String authKey, String p12, String password) throws Exception {
		this.channels = channels;
		this.authKey = authKey;
		if (p12 != null) {
			KeyStore ks = KeyStore.getInstance("pkcs12");
			try (InputStream in = new FileInputStream(p12)) {
				ks.load(in, password.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, password.toCharArray());
			tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
		} else {
			tls = null;
		}
		models.add(new Model(0, "digits", 8000));
		models.add(new Model(1, "digits-16k", 16000));
	}

	/** Binds 127.0.0.1:port (0 = a free port) and accepts connections on a daemon thread. */
	public int start(int port) throws IOException {
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		server = tls != null ? tls.getServerSocketFactory().createServerSocket(port, 50, lo) : new ServerSocket(port, 50, lo);
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (!server.isClosed()) {
					try {
						Socket s = server.accept();
						Thread c = new Thread(new Connection(s, connections.incrementAndGet()));
						c.setDaemon(true);
						c.start();
					} catch (IOException e) {
						// closed
					}
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	void log(int conn, String line) {
		String s = "[conn " + conn + "] " + line;
		log.add(s);
		System.out.println(s);
	}

	Model model(long id) {
		for (Model m : models)
			if (m.id == id)
				return m;
		return null;
	}

	private synchronized int working() {
		int n = 0;
		for (Connection c : open)
			if (c.recognizing)
				n++;
		return n;
	}

	private synchronized DayStat today() {
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		DayStat d = stats.get(day);
		if (d == null)
			stats.put(day, d = new DayStat());
		return d;
	}

	/** Little-endian reply builder. */
	static final class Out {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final String charset;

		Out(String charset) {
			this.charset = charset;
		}

		Out put(ByteBuffer b) {
			bytes.write(b.array(), 0, b.position());
			return this;
		}

		Out l8(long v) {
			return put(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(v));
		}

		Out i4(int v) {
			return put(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v));
		}

		Out d8(double v) {
			return put(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(v));
		}

		Out f4(float v) {
			return put(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v));
		}

		Out raw(byte[] b) {
			bytes.write(b, 0, b.length);
			return this;
		}

		/** length (L8) then the string's bytes */
		Out lstr(String s) {
			byte[] b = s.getBytes(Charset.forName(charset));
			return l8(b.length).raw(b);
		}

		/** a TOKEN: the word, its times and score, its phonemes (letters sharing its duration) */
		Out token(String text, long start, long end, double score, boolean phonemes) {
			lstr(text).l8(start).l8(end).d8(score);
			l8(phonemes ? text.length() : 0);
			if (phonemes)
				for (char ch : text.toCharArray())
					lstr(String.valueOf(ch)).l8((end - start) / text.length()).d8(score);
			return this;
		}

		byte[] array() {
			return bytes.toByteArray();
		}
	}

	/** One client connection: its settings, its channel and its utterance. */
	final class Connection implements Runnable {
		final Socket socket;
		final int no;
		InputStream in;
		OutputStream out;
		int id;
		String charset = "utf-8";
		boolean authenticated, recognizing;
		long connTimeout, readTimeout;
		long modelId, kwdId;
		int codec, epd;
		long epdStart, epdDuration;
		float epdMargin;
		String phonics = "";
		ByteArrayOutputStream audio = new ByteArrayOutputStream();
		boolean ended, epdFound, counted;
		int sections;
		Engine engine;

		Connection(Socket socket, int no) {
			this.socket = socket;
			this.no = no;
		}

		public void run() {
			synchronized (LvcsrServer.this) {
				open.add(this);
			}
			try {
				socket.setSoTimeout((int) MGR_READ_TIMEOUT_MS);
				in = socket.getInputStream();
				out = socket.getOutputStream();
				while (true) {
					byte[] head = read(20);
					id = Integer.parseInt(new String(head, 0, 6, "US-ASCII").trim());
					int len = Integer.parseInt(new String(head, 9, 10, "US-ASCII").trim());
					byte[] body = read(len);
					received.addAndGet(20 + len);
					if (head[7] == 'C') {
						command(new String(body, "US-ASCII"));
					} else if (len == 10) {
						query((char) body[1]);
					} else {
						int colon = 14;
						while (body[colon] != ':')
							colon++;
						data((char) body[1], new String(body, 14, colon + 1 - 14, "US-ASCII"),
								ByteBuffer.wrap(body, colon + 1, len - colon - 1).slice().order(ByteOrder.LITTLE_ENDIAN));
					}
				}
			} catch (SocketTimeoutException e) {
				log(no, "idle, closed");
			} catch (Exception e) {
				if (!(e instanceof EOFException))
					log(no, "closed: " + e);
			} finally {
				synchronized (LvcsrServer.this) {
					open.remove(this);
				}
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}

		private byte[] read(int n) throws IOException {
			byte[] b = new byte[n];
			for (int off = 0; off < n;) {
				int r = in.read(b, off, n - off);
				if (r < 0)
					throw new EOFException();
				off += r;
			}
			return b;
		}

		private String str(ByteBuffer b) {
			byte[] s = new byte[(int) b.getLong()];
			b.get(s);
			return new String(s, Charset.forName(charset));
		}

		private void send(byte[] b) throws IOException {
			out.write(b);
			out.flush();
		}

		private byte[] head(int len) {
			return String.format("%06d D %010d ", id, len).getBytes();
		}

		private void ack(String text) throws IOException {
			byte[] b = text.getBytes(Charset.forName(charset));
			send(new Out(charset).raw(head(b.length)).raw(b).array());
		}

		/** TAG and LIST shapes: head, "ASR_ACK -c", payload */
		private void tagged(Out payload) throws IOException {
			byte[] p = payload.array();
			send(new Out(charset).raw(head(14 + p.length)).raw(TAG.getBytes()).raw(p).array());
		}

		/** RESULT shape: head, data sub-header, prefix, fields */
		private void result(String prefix, Out fields) throws IOException {
			byte[] p = fields.array();
			int len = prefix.length() + p.length;
			send(new Out(charset).raw(head(14 + len)).raw(String.format(" D %010d ", len).getBytes())
					.raw(prefix.getBytes()).raw(p).array());
		}

		private int rate() {
			return codec == 1 ? 16000 : 8000;
		}

		/** the utterance's audio as 16-bit PCM, decoded from µ-law or A-law by Java Sound */
		private short[] pcm() throws IOException {
			byte[] raw = audio.toByteArray();
			if (codec == 2 || codec == 3) {
				AudioFormat src = new AudioFormat(codec == 2 ? AudioFormat.Encoding.ULAW : AudioFormat.Encoding.ALAW, 8000, 8, 1, 1, 8000, false);
				AudioFormat dst = new AudioFormat(8000, 16, 1, true, false);
				AudioInputStream a = AudioSystem.getAudioInputStream(dst,
						new AudioInputStream(new ByteArrayInputStream(raw), src, raw.length));
				ByteArrayOutputStream o = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int r; (r = a.read(buf)) > 0;)
					o.write(buf, 0, r);
				raw = o.toByteArray();
			}
			short[] s = new short[raw.length / 2];
			ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
			return s;
		}

		private Engine engine() throws IOException {
			if (engine == null)
				engine = new Engine(pcm(), rate());
			return engine;
		}

		private void fresh() {
			audio = new ByteArrayOutputStream();
			engine = null;
			ended = epdFound = counted = false;
			sections = 0;
			phonics = "";
		}

		private void command(String cmd) throws IOException {
			if (cmd.equals("OPEN")) {
				boolean ok;
				synchronized (LvcsrServer.this) {
					ok = (authKey == null || authenticated) && (recognizing || working() < channels);
					if (ok)
						recognizing = true;
				}
				if (ok)
					fresh();
				log(no, "OPEN " + (ok ? "working, " + working() + "/" + channels : "refused"));
				ack(ok ? "OPEN_OK" : NACK);
			} else if (cmd.equals("CLOSE")) {
				boolean was;
				synchronized (LvcsrServer.this) {
					was = recognizing;
					recognizing = false;
				}
				log(no, "CLOSE " + (was ? "ok" : "none open"));
				ack(was ? "CLOSE_OK" : NACK);
			} else if (cmd.equals("LEXICON_LIST")) {
				log(no, "LEXICON_LIST");
				tagged(modelList(charset));
			} else if (cmd.equals("MID_RESULT") || cmd.equals("MID_PHONICS_RESULT")) {
				log(no, cmd + " \"" + engine().text() + "\"");
				result("ASR_RESULT_MID_INFO:", mid());
			} else if (cmd.equals("DET_PHONICS_RESULT") || cmd.equals("PHONICS_RESULT")) {
				Engine e = finalResult();
				String json = phonicsJson(e);
				log(no, cmd + " \"" + e.text() + "\" " + json);
				Out o = new Out(charset).lstr(e.text()).lstr(json).d8(e.confidence());
				words(o, e);
				epd16(o, e);
				result(cmd.startsWith("DET") ? "ASR_RESULT_DET_INFO:" : "ASR_RESULT_INFO:", o);
			} else if (cmd.equals("NBEST_RESULT")) {
				Engine e = finalResult();
				log(no, "NBEST_RESULT \"" + e.text() + "\"");
				result("ASR_RESULT_INFO:", nbest(e));
			} else if (cmd.endsWith("_RESULT")) {
				Engine e = finalResult();
				log(no, cmd + " \"" + e.text() + "\"");
				result("ASR_RESULT_INFO:", recognition(cmd, e));
			} else {
				log(no, "unknown command " + cmd);
				ack(NACK);
			}
		}

		private void query(char x) throws IOException {
			if (x == 'R') {
				long seconds = Math.max(1, (System.currentTimeMillis() - startMillis) / 1000);
				com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
				int cpu = (int) Math.max(0, os.getSystemCpuLoad() * 100);
				long total = os.getTotalPhysicalMemorySize();
				int mem = (int) ((total - os.getFreePhysicalMemorySize()) * 100 / total);
				File dir = new File(".").getAbsoluteFile();
				int disk = (int) ((dir.getTotalSpace() - dir.getUsableSpace()) * 100 / Math.max(1, dir.getTotalSpace()));
				double mbps = received.get() / 1e6 / seconds;
				log(no, "RESOURCE " + mbps + " MB/s, cpu " + cpu + "%, mem " + mem + "%, disk " + disk + "%");
				tagged(new Out(charset).d8(mbps).i4(cpu).i4(0).i4(mem).i4(disk));
			} else if (x == 'Q') {
				Out o = new Out(charset);
				synchronized (LvcsrServer.this) {
					int work = working(), wait = Math.min(channels - work, open.size() - work);
					o.l8(channels).l8(work);
					for (int i = 0; i < channels; i++)
						o.l8(i + 1).l8(i < work ? 2 : i < work + wait ? 1 : 0);
					log(no, "CHANNEL " + channels + " channels, " + work + " working, " + wait + " waiting");
				}
				tagged(o);
			} else if (x == 'M') {
				log(no, "MODEL");
				tagged(modelList(charset));
			} else if (x == 'T') {
				log(no, "TIMEOUT");
				tagged(new Out(charset).l8(connTimeout).l8(readTimeout).l8(MGR_CONN_TIMEOUT_MS).l8(MGR_READ_TIMEOUT_MS));
			} else {
				log(no, "unknown query " + x);
				ack(NACK);
			}
		}

		private void data(char x, String cmd, ByteBuffer p) throws IOException {
			if (cmd.equals("SET_AUTHENTICATION:")) {
				String key = str(p);
				authenticated = authKey == null || authKey.equals(key);
				log(no, cmd + " " + (authenticated ? "accepted" : "refused"));
				ack(authenticated ? ACK : NACK);
			} else if (cmd.equals("SET_TRANSCTION:")) {
				log(no, cmd + " id=" + str(p));
				ack(ACK);
			} else if (cmd.equals("SET_LOGINFO:")) {
				int[] sizes = { 51, 6, 51, 6, 51, 2, 33, 61, 101, 18 };
				String[] names = { "SId", "DevInfo", "OsInfo", "NwInfo", "DevModel", "CarrierType", "ScnName", "CallId", "TransactionId", "StartMessage" };
				StringBuilder sb = new StringBuilder(cmd);
				for (int i = 0; i < sizes.length; i++) {
					byte[] slot = new byte[sizes[i]];
					p.get(slot);
					int n = 0;
					while (n < slot.length && slot[n] != 0)
						n++;
					sb.append(' ').append(names[i]).append('=').append(new String(slot, 0, n));
				}
				log(no, sb.toString());
				ack(ACK);
			} else if (cmd.equals("SET_SOCKTIMEOUT:")) {
				connTimeout = p.getLong();
				readTimeout = p.getLong();
				socket.setSoTimeout((int) (readTimeout > 0 ? readTimeout : MGR_READ_TIMEOUT_MS));
				log(no, cmd + " conn=" + connTimeout + "ms read=" + readTimeout + "ms");
				ack(ACK);
			} else if (cmd.equals("SET_LEXICON:")) {
				long m = p.getLong(), k = p.getLong();
				int c = p.getInt(), cs = p.getInt(), e = p.getInt();
				Model model = model(m);
				boolean ok = model != null && c >= 0 && c <= 3 && (k == 0 || kwd(model, k) != null);
				if (ok) {
					modelId = m;
					kwdId = k;
					codec = c;
					epd = e;
					charset = cs == 0 ? "euc-kr" : "utf-8";
				}
				log(no, cmd + " model=" + m + " kwd=" + k + " codec=" + c + " charset=" + cs + " epd=" + e + (ok ? "" : " refused"));
				ack(ok ? ACK : NACK);
			} else if (cmd.equals("SET_EPD_TIMEOUT:")) {
				epdStart = p.getLong();
				epdDuration = p.getLong();
				log(no, cmd + " start=" + epdStart + "ms duration=" + epdDuration + "ms");
				ack(ACK);
			} else if (cmd.equals("SET_EPD_MARGIN:")) {
				epdMargin = p.getFloat();
				log(no, cmd + " margin=" + epdMargin + "s");
				ack(ACK);
			} else if (cmd.equals("SET_PHONICS:")) {
				phonics = str(p);
				log(no, cmd + x + " \"" + phonics + "\"");
				if (x == 'O')
					result("ASR_RESULT_MID_INFO:", mid());
				else
					ack(ACK);
			} else if (cmd.equals("MSG_SPEECH_DATA:")) {
				speech(p);
			} else if (cmd.equals("MSG_SPEECH_FILE:")) {
				String name = str(p);
				byte[] b = new byte[(int) p.getLong()];
				p.get(b);
				if (!recognizing) {
					log(no, cmd + " no recognition open");
					ack(NACK);
					return;
				}
				fresh();
				audio.write(b, 0, b.length);
				ended = true;
				synchronized (LvcsrServer.this) {
					today().bytes += b.length;
				}
				log(no, cmd + " " + name + " " + b.length + " bytes");
				ack(ACK);
			} else if (cmd.equals("CREATE_COMMON_LEXICON_DATA:")) {
				Model model = model(p.getLong());
				String name = str(p);
				long n = p.getLong();
				if (model != null) {
					KwdSet set = new KwdSet(nextKwdId.getAndIncrement(), name);
					for (long i = 0; i < n; i++) {
						byte[] rec = new byte[256];
						p.get(rec);
						set.symbols.put(cString(rec, 128, 128), cString(rec, 0, 128));
					}
					synchronized (LvcsrServer.this) {
						model.kwds.remove(kwd(model, name));
						model.kwds.add(set);
					}
					log(no, cmd + " model=" + model.id + " \"" + name + "\" id=" + set.id + " " + set.symbols);
				} else {
					log(no, cmd + " unknown model");
				}
				ack(model != null ? ACK : NACK);
			} else if (cmd.equals("DELETE_COMMON_LEXICON_DATA:")) {
				Model model = model(p.getLong());
				String name = str(p);
				KwdSet set = model == null ? null : kwd(model, name);
				synchronized (LvcsrServer.this) {
					if (set != null)
						model.kwds.remove(set);
				}
				log(no, cmd + " \"" + name + "\"" + (set != null ? " deleted" : " not found"));
				ack(set != null ? ACK : NACK);
			} else if (cmd.equals("SET_STATS:")) {
				stats(p.getLong(), p.getLong());
			} else if (cmd.equals("SET_ADD_INFO:")) {
				addInfo(p.getLong());
			} else {
				log(no, "unknown data " + x + " " + cmd);
				ack(NACK);
			}
		}

		private String cString(byte[] b, int off, int max) {
			int n = 0;
			while (n < max && b[off + n] != 0)
				n++;
			return new String(b, off, n, Charset.forName(charset));
		}

		private KwdSet kwd(Model model, Object key) {
			synchronized (LvcsrServer.this) {
				for (KwdSet s : model.kwds)
					if (key.equals(s.id) || key.equals(s.name))
						return s;
			}
			return null;
		}

		/** MSG_SPEECH_DATA: append the chunk and answer with the end-point state */
		private void speech(ByteBuffer p) throws IOException {
			boolean end = p.get() == '1';
			byte[] chunk = new byte[p.remaining()];
			p.get(chunk);
			if (!recognizing) {
				log(no, "MSG_SPEECH_DATA: no recognition open");
				ack(NACK);
				return;
			}
			synchronized (LvcsrServer.this) {
				today().bytes += chunk.length;
			}
			if (!ended) {
				audio.write(chunk, 0, chunk.length);
				engine = null;
			}
			Engine e = engine();
			boolean spoken = !e.words.isEmpty();
			String state;
			if (ended) {
				state = epdFound ? "EPD_FOUND" : "RECEIV_OK";
			} else if (end) {
				ended = true;
				epdFound = spoken;
				state = spoken ? "EPD_FOUND" : "RECEIV_OK";
			} else if (epd == 0) {
				state = "RECEIV_OK";
			} else if (!spoken) {
				state = epdStart > 0 && e.totalMs() > epdStart ? "START_TIME_OVER" : "RECEIV_OK";
			} else if (e.trailingSilenceMs() >= (epdMargin > 0 ? epdMargin * 1000 : 500)) {
				ended = epdFound = true;
				state = "EPD_FOUND";
			} else if (epdDuration > 0 && e.totalMs() - e.firstSpeechMs() > epdDuration) {
				state = "DURATION_TIME_OVER";
			} else if ((epd == 2 || epd == 3) && e.trailingSilenceMs() >= Engine.PAUSE_MS && e.words.size() > sections) {
				sections = e.words.size();
				state = "SECTION_FOUND";
			} else {
				state = "RECEIV_OK_SPEECH";
			}
			log(no, "MSG_SPEECH_DATA: " + chunk.length + " bytes" + (end ? " end" : "") + " -> " + state);
			ack(state);
		}

		/** the utterance as it stands, counted once in the day's statistics */
		private Engine finalResult() throws IOException {
			long t0 = System.nanoTime();
			Engine e = engine();
			if (!ended) {
				ended = true;
				epdFound = !e.words.isEmpty();
			}
			float elapsed = (System.nanoTime() - t0) / 1e9f;
			int bytes = audio.size();
			if (counted)
				return e;
			counted = true;
			synchronized (LvcsrServer.this) {
				DayStat d = today();
				if (e.words.isEmpty())
					d.fail++;
				else
					d.success++;
				d.elapsed += elapsed;
				if (elapsed > d.maxElapsed) {
					d.maxElapsed = elapsed;
					d.maxElapsedBytes = bytes;
				}
				if (bytes > d.maxBytes) {
					d.maxBytes = bytes;
					d.maxBytesElapsed = elapsed;
				}
			}
			return e;
		}

		private Out words(Out o, Engine e) {
			o.l8(e.words.size());
			for (Engine.Word w : e.words)
				o.token(w.text, w.startMs, w.endMs, w.score, true);
			return o;
		}

		private void epd16(Out o, Engine e) {
			o.l8(e.firstSpeechMs()).l8(e.lastSpeechMs());
		}

		private Out mid() throws IOException {
			Engine e = engine();
			byte[] text = e.text().getBytes(Charset.forName(charset));
			Out o = new Out(charset).l8(text.length).raw(text).i4(epdFound ? 1 : 0);
			return words(o, e);
		}

		/** SEND, STR, WORD, SENT, ADDR, KWD and SMI results */
		private Out recognition(String cmd, Engine e) {
			boolean words = cmd.matches("(SEND|WORD|ADDR|SMI)_RESULT"), sent = cmd.matches("(SEND|SENT|ADDR|SMI)_RESULT");
			Out o = new Out(charset).lstr(e.text()).d8(e.confidence());
			if (words)
				words(o, e);
			else
				o.l8(0);
			if (sent && !e.words.isEmpty())
				o.l8(1).token(e.text(), e.firstSpeechMs(), e.lastSpeechMs(), e.confidence(), false);
			else
				o.l8(0);
			epd16(o, e);
			if (cmd.equals("ADDR_RESULT")) {
				StringBuilder digits = new StringBuilder();
				for (Engine.Word w : e.words)
					digits.append(java.util.Arrays.asList(Engine.NAMES).indexOf(w.text));
				o.l8(1).l8(0).lstr(digits.length() == 0 ? "" : new java.math.BigInteger(digits.toString()).toString())
						.lstr(e.text()).lstr("").lstr("");
				for (int i = 0; i < 9; i++)
					o.lstr("");
			} else {
				o.l8(0);
			}
			List<Engine.Word> hits = new ArrayList<Engine.Word>();
			KwdSet set = kwdId == 0 ? null : kwd(model(modelId), kwdId);
			if (set != null)
				for (Engine.Word w : e.words)
					if (set.symbols.containsKey(w.text))
						hits.add(w);
			o.l8(hits.size());
			for (Engine.Word w : hits)
				o.lstr(w.text).lstr(set.symbols.get(w.text)).l8(w.startMs).l8(w.endMs).d8(w.score);
			if (cmd.equals("SMI_RESULT")) {
				StringBuilder smi = new StringBuilder("<SAMI>\n<HEAD><TITLE>ASR</TITLE></HEAD>\n<BODY>\n");
				for (Engine.Word w : e.words)
					smi.append("<SYNC Start=").append(w.startMs).append("><P Class=KRCC>").append(w.text).append('\n');
				o.l8(1).lstr(smi.append("</BODY>\n</SAMI>\n").toString());
			} else {
				o.l8(0);
			}
			return o;
		}

		/** the best, then the best with its least certain (then its second least certain) word swapped */
		private Out nbest(Engine e) {
			List<Integer> order = new ArrayList<Integer>();
			for (int i = 0; i < e.words.size(); i++)
				order.add(i);
			final Engine fe = e;
			Collections.sort(order, (a, b) -> Double.compare(fe.words.get(a).score, fe.words.get(b).score));
			int n = e.words.isEmpty() ? 0 : Math.min(3, 1 + e.words.size());
			Out o = new Out(charset).l8(n);
			for (int h = 0; h < n; h++) {
				int swap = h == 0 ? -1 : order.get(h - 1);
				StringBuilder text = new StringBuilder();
				double sum = 0;
				Out tokens = new Out(charset);
				for (int i = 0; i < e.words.size(); i++) {
					Engine.Word w = e.words.get(i);
					String t = i == swap ? w.alt : w.text;
					double s = i == swap ? w.altScore : w.score;
					text.append(i == 0 ? "" : " ").append(t);
					sum += s;
					tokens.token(t, w.startMs, w.endMs, s, true);
				}
				o.lstr(text.toString()).d8(sum / e.words.size()).l8(e.words.size()).raw(tokens.array());
			}
			epd16(o, e);
			return o;
		}

		/** each expected word against the recognised word at its place; empty without expected text */
		private String phonicsJson(Engine e) {
			String expected = phonics.trim();
			if (expected.isEmpty())
				return "";
			String[] exp = expected.split("\\s+");
			StringBuilder sb = new StringBuilder("{\"words\":[");
			int total = 0;
			for (int i = 0; i < exp.length; i++) {
				String got = i < e.words.size() ? e.words.get(i).text : "";
				int score = exp[i].equalsIgnoreCase(got) ? 100 : 0;
				total += score;
				sb.append(i == 0 ? "" : ",").append("{\"expected\":\"").append(exp[i]).append("\",\"recognized\":\"")
						.append(got).append("\",\"score\":").append(score).append('}');
			}
			return sb.append("],\"score\":").append((double) total / exp.length).append('}').toString();
		}

		private void stats(long from, long to) throws IOException {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			f.setLenient(false);
			Out o = new Out(charset);
			List<String> days = new ArrayList<String>();
			try {
				Calendar c = Calendar.getInstance();
				c.setTime(f.parse(String.valueOf(from)));
				Date last = f.parse(String.valueOf(to));
				while (!c.getTime().after(last) && days.size() < 3660) {
					days.add(f.format(c.getTime()));
					c.add(Calendar.DATE, 1);
				}
			} catch (java.text.ParseException e) {
				// no days
			}
			o.l8(days.size());
			synchronized (LvcsrServer.this) {
				for (String day : days) {
					DayStat d = stats.containsKey(day) ? stats.get(day) : new DayStat();
					o.l8(Long.parseLong(day)).i4(d.success).i4(d.fail).i4(0).i4(0).l8(d.bytes).f4(d.elapsed)
							.f4(d.maxElapsed).i4(d.maxElapsedBytes).i4(d.maxBytes).f4(d.maxBytesElapsed);
				}
			}
			log(no, "SET_STATS: " + from + ".." + to + " " + days.size() + " days");
			tagged(o);
		}

		private void addInfo(long windowMs) throws IOException {
			Engine e = engine();
			int letters = 0;
			for (Engine.Word w : e.words)
				letters += w.text.length();
			int speechMs = e.speechMs(), totalMs = e.totalMs();
			Out o = new Out(charset).l8(letters).l8(speechMs).l8(totalMs - speechMs).l8(totalMs)
					.d8(speechMs == 0 ? 0 : letters * 1000.0 / speechMs);
			int block = e.rate / 10, blocks = (e.pcm.length + block - 1) / block;
			o.l8(blocks);
			for (int b = 0; b < blocks; b++) {
				long sum = 0;
				int end = Math.min(e.pcm.length, (b + 1) * block);
				for (int i = b * block; i < end; i++)
					sum += Math.abs(e.pcm[i]);
				o.l8(sum / (end - b * block));
			}
			int windows = windowMs > 0 ? (int) ((totalMs + windowMs - 1) / windowMs) : 0;
			o.l8(windows);
			for (int w = 0; w < windows; w++) {
				int n = 0;
				for (Engine.Word word : e.words)
					if (word.startMs / windowMs == w)
						n += word.text.length();
				o.l8(n).d8(n * 1000.0 / windowMs);
			}
			log(no, "SET_ADD_INFO: window=" + windowMs + "ms letters=" + letters + " speech=" + speechMs + "ms total=" + totalMs + "ms");
			result("ASR_RESULT_INFO:", o);
		}
	}

	private Out modelList(String charset) {
		Out o = new Out(charset);
		synchronized (this) {
			o.l8(models.size());
			for (Model m : models) {
				o.l8(m.id).lstr(m.name).l8(0).l8(m.rate).f4(1.0f).l8(m.kwds.size());
				for (KwdSet k : m.kwds)
					o.l8(k.id).lstr(k.name);
			}
		}
		return o;
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]), channels = 4;
		String auth = null, p12 = null, password = null;
		for (int i = 1; i < args.length; i++) {
			if (args[i].equals("--tls")) {
				p12 = args[++i];
				password = args[++i];
			} else if (args[i].equals("--auth")) {
				auth = args[++i];
			} else if (args[i].equals("--channels")) {
				channels = Integer.parseInt(args[++i]);
			}
		}
		LvcsrServer s = new LvcsrServer(channels, auth, p12, password);
		System.out.println("LVCSR stand-in listening on 127.0.0.1:" + s.start(port) + (p12 != null ? " (TLS)" : ""));
		Thread.currentThread().join();
	}
}
