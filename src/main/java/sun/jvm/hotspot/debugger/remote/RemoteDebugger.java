package sun.jvm.hotspot.debugger.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sun.jvm.hotspot.debugger.MachineDescription;
import sun.jvm.hotspot.debugger.ReadResult;

/**
 * The debug server's remote interface: what a client may ask about the target process. RMI picks
 * the server's method by a hash of each name and signature, so these must not change.
 */
public interface RemoteDebugger extends Remote {
  /**
   * Every method declares RemoteException because RMI reports failures of the connection or export
   * through it.
   */
  public String getOS() throws RemoteException;
  public String getCPU() throws RemoteException;
  public MachineDescription getMachineDescription() throws RemoteException;

  /**
   * Gives 0 when the symbol is not found, as the test checks.
   */
  public long lookupInProcess(String objectName, String symbol) throws RemoteException;
  /**
   * A read that cannot complete comes back as a ReadResult carrying the first unreadable address,
   * not as an exception.
   */
  public ReadResult readBytesFromProcess(long address, long numBytes) throws RemoteException;

  public boolean hasConsole() throws RemoteException;
  public String getConsolePrompt() throws RemoteException;
  public String consoleExecuteCommand(String command) throws RemoteException;

  /** Sizes in bytes of the Java types in the target. */
  public long getJBooleanSize() throws RemoteException;
  public long getJByteSize() throws RemoteException;
  public long getJCharSize() throws RemoteException;
  public long getJDoubleSize() throws RemoteException;
  public long getJFloatSize() throws RemoteException;
  public long getJIntSize() throws RemoteException;
  public long getJLongSize() throws RemoteException;
  public long getJShortSize() throws RemoteException;

  /** A thread is named by its address when isAddress is true, else by its id. */
  public boolean areThreadsEqual(long addrOrId1, boolean isAddress1, long addrOrId2, boolean isAddress2) throws RemoteException;
  public int getThreadHashCode(long addrOrId, boolean isAddress) throws RemoteException;
  public long[] getThreadIntegerRegisterSet(long addrOrId, boolean isAddress) throws RemoteException;
}
