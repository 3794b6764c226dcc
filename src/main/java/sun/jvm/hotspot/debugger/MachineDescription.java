package sun.jvm.hotspot.debugger;

import java.io.Serializable;

/**
 * The target machine, as a caller needs it to decode the bytes read from the target's memory.
 */
public class MachineDescription implements Serializable {
  /**
   * Sent to the client by value in getMachineDescription replies, so it must stay serializable.
   */
  private static final long serialVersionUID = 1;

  /**
   * In bytes, e.g. 8 on a 64-bit target. Callers choose int or long reads by it.
   */
  private final long addressSize;

  private final boolean bigEndian;

  public MachineDescription(long addressSize, boolean bigEndian) {
    this.addressSize = addressSize;
    this.bigEndian = bigEndian;
  }

  /** Size of an address in bytes. */
  public long getAddressSize() {
    return addressSize;
  }

  public boolean isBigEndian() {
    return bigEndian;
  }
}
