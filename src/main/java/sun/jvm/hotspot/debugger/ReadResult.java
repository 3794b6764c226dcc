package sun.jvm.hotspot.debugger;

import java.io.Serializable;

/**
 * The outcome of reading the target's memory: the bytes read, or else the address at which the
 * read failed.
 */
public class ReadResult implements Serializable {
  private static final long serialVersionUID = 1;

  private final byte[] data;

  private final long failureAddress;

  /**
   * failureAddress is 0 here, so tell success apart by getData being non-null, not by the address.
   */
  public ReadResult(byte[] data) {
    this.data = data;
    this.failureAddress = 0;
  }

  /**
   * data stays null, which is how callers recognise a failure.
   */
  public ReadResult(long failureAddress) {
    this.data = null;
    this.failureAddress = failureAddress;
  }

  /** The bytes read; null when the read failed. */
  public byte[] getData() {
    return data;
  }

  public long getFailureAddress() {
    return failureAddress;
  }
}
