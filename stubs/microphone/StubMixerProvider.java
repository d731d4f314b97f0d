/*
 * STAND-IN for a microphone, which these machines lack: a Java Sound mixer provider (registered in
 * META-INF/services) offering one capture line for 16-bit signed mono little-endian PCM at any
 * rate. The line plays the raw PCM file named by the system property "stubs.microphone" (16-bit
 * little-endian, at the line's rate), paced in real time, then silence; silence alone when the
 * property is unset. Only what Recorder and AudioSystem call does real work.
 */
package microphone;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class StubMixerProvider extends MixerProvider {

	static final Mixer.Info INFO = new Mixer.Info("Stub microphone", "stubs", "plays the file named by stubs.microphone", "1") {
	};
	static final DataLine.Info LINE = new DataLine.Info(TargetDataLine.class,
			new AudioFormat[] { new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, 1, 2, AudioSystem.NOT_SPECIFIED, false) },
			AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info != INFO)
			throw new IllegalArgumentException("not this provider's mixer: " + info);
		return new StubMixer();
	}

	/** Not a line listener host, no controls, no synchronisation: none of these are called. */
	abstract static class Plain implements Line {
		public Control[] getControls() {
			return new Control[0];
		}

		public boolean isControlSupported(Control.Type control) {
			return false;
		}

		public Control getControl(Control.Type control) {
			throw new IllegalArgumentException("no controls");
		}

		public void addLineListener(LineListener listener) {
		}

		public void removeLineListener(LineListener listener) {
		}
	}

	static final class StubMixer extends Plain implements Mixer {
		public Mixer.Info getMixerInfo() {
			return INFO;
		}

		public Line.Info[] getSourceLineInfo() {
			return new Line.Info[0];
		}

		public Line.Info[] getTargetLineInfo() {
			return new Line.Info[] { LINE };
		}

		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return new Line.Info[0];
		}

		public Line.Info[] getTargetLineInfo(Line.Info info) {
			return info.matches(LINE) ? getTargetLineInfo() : new Line.Info[0];
		}

		public boolean isLineSupported(Line.Info info) {
			return info.matches(LINE);
		}

		public Line getLine(Line.Info info) throws LineUnavailableException {
			if (!isLineSupported(info))
				throw new IllegalArgumentException("not supported: " + info);
			return new StubLine();
		}

		public int getMaxLines(Line.Info info) {
			return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
		}

		public Line[] getSourceLines() {
			return new Line[0];
		}

		public Line[] getTargetLines() {
			return new Line[0];
		}

		public void synchronize(Line[] lines, boolean maintainSync) {
			throw new IllegalArgumentException("no synchronisation");
		}

		public void unsynchronize(Line[] lines) {
		}

		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
			return false;
		}

		public Line.Info getLineInfo() {
			return new Line.Info(Mixer.class);
		}

		public void open() {
		}

		public void close() {
		}

		public boolean isOpen() {
			return true;
		}
	}

	/** The capture line: the file's bytes, then silence, no faster than real time. */
	static final class StubLine extends Plain implements TargetDataLine {
		private AudioFormat format;
		private byte[] data = new byte[0];
		private volatile boolean open, running;
		private long delivered, startNanos;
		private long deliveredAtStart;

		/**
		 * The requested buffer size is ignored in this stub, and getBufferSize always reports one
		 * second of audio instead of a size near the request.
		 */
		public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
			open(format);
		}

		public void open(AudioFormat format) throws LineUnavailableException {
			if (!LINE.isFormatSupported(format))
				throw new IllegalArgumentException("unsupported format: " + format);
			String file = System.getProperty("stubs.microphone");
			try {
				data = file == null ? new byte[0] : Files.readAllBytes(Paths.get(file));
			} catch (IOException e) {
				throw (LineUnavailableException) new LineUnavailableException("cannot read " + file).initCause(e);
			}
			this.format = format;
			delivered = 0;
			open = true;
		}

		public void open() throws LineUnavailableException {
			open(new AudioFormat(8000, 16, 1, true, false));
		}

		public void close() {
			running = open = false;
		}

		public boolean isOpen() {
			return open;
		}

		public void start() {
			startNanos = System.nanoTime();
			deliveredAtStart = delivered;
			running = true;
		}

		public void stop() {
			running = false;
		}

		public boolean isRunning() {
			return running;
		}

		public boolean isActive() {
			return running;
		}

		public AudioFormat getFormat() {
			return format;
		}

		public int getBufferSize() {
			return (int) format.getSampleRate() * 2;
		}

		/** bytes captured since start and not yet read */
		public int available() {
			if (!running)
				return 0;
			long captured = (System.nanoTime() - startNanos) / 1000000L * (long) format.getSampleRate() / 1000 * 2;
			return (int) Math.max(0, Math.min(getBufferSize(), deliveredAtStart + captured - delivered));
		}

		/** Blocks until len bytes have been captured (or the line stops), as a microphone does. */
		public int read(byte[] b, int off, int len) {
			// An odd len is quietly rounded down to whole frames here, whereas the TargetDataLine
			// contract throws IllegalArgumentException for such a length.
			len -= len % 2;
			int done = 0;
			while (done < len && open) {
				int n = Math.min(len - done, available());
				if (n == 0) {
					if (!running)
						break;
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
					continue;
				}
				n -= n % 2;
				for (int i = 0; i < n; i++, delivered++)
					b[off + done + i] = delivered < data.length ? data[(int) delivered] : 0;
				done += n;
			}
			return done;
		}

		/**
		 * Returns at once, unlike a real line's drain, which blocks until its buffered data is
		 * gone.
		 */
		public void drain() {
		}

		/**
		 * Discards nothing in this stub: bytes captured but not yet read stay available, unlike a
		 * real line's flush.
		 */
		public void flush() {
		}

		public int getFramePosition() {
			return (int) (delivered / 2);
		}

		public long getLongFramePosition() {
			return delivered / 2;
		}

		public long getMicrosecondPosition() {
			return (long) (delivered / 2 * 1e6 / format.getSampleRate());
		}

		public float getLevel() {
			return AudioSystem.NOT_SPECIFIED;
		}

		public Line.Info getLineInfo() {
			return LINE;
		}
	}
}
