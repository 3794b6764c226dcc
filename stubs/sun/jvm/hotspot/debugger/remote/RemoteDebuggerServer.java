/*
 * Stand-in for the debug server, which attaches to a live process on the target machine: that
 * cannot be had here. This one serves a simulated process held in memory (the memory, symbols and
 * threads that its host adds) and describes the machine that it runs on.
 */
package sun.jvm.hotspot.debugger.remote;

import java.nio.ByteOrder;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

import sun.jvm.hotspot.debugger.MachineDescription;
import sun.jvm.hotspot.debugger.ReadResult;

public class RemoteDebuggerServer extends UnicastRemoteObject implements RemoteDebugger {
  private static final long serialVersionUID = 1;

  private record SimulatedThread(long id, long address, long[] registers) {}

  /** Blocks of the simulated memory by their start address. */
  private final ConcurrentSkipListMap<Long, byte[]> memory = new ConcurrentSkipListMap<>();

  /** Symbol addresses by object name, then by symbol. */
  private final Map<String, Map<String, Long>> symbols = new ConcurrentHashMap<>();

  private final List<SimulatedThread> threads = new CopyOnWriteArrayList<>();

  public RemoteDebuggerServer() throws RemoteException {
    super();
  }

  public void addMemory(long address, byte[] bytes) {
    memory.put(address, bytes);
  }

  public void addSymbol(String objectName, String symbol, long address) {
    symbols.computeIfAbsent(objectName, name -> new ConcurrentHashMap<>()).put(symbol, address);
  }

  public void addThread(long id, long address, long... registers) {
    threads.add(new SimulatedThread(id, address, registers));
  }

  public String getOS() {
    return System.getProperty("os.name");
  }

  public String getCPU() {
    return System.getProperty("os.arch");
  }

  public MachineDescription getMachineDescription() {
    return new MachineDescription(Integer.getInteger("sun.arch.data.model", 64) / 8, ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN);
  }

  /** A null object name searches every object. */
  public long lookupInProcess(String objectName, String symbol) {
    for (Map.Entry<String, Map<String, Long>> object : symbols.entrySet()) {
      Long address = object.getValue().get(symbol);
      if ((objectName == null || objectName.equals(object.getKey())) && address != null) {
        return address;
      }
    }
    return 0;
  }

  public ReadResult readBytesFromProcess(long address, long numBytes) {
    byte[] data = new byte[(int) numBytes];
    for (int i = 0; i < data.length; i++) {
      Map.Entry<Long, byte[]> block = memory.floorEntry(address + i);
      if (block == null || address + i - block.getKey() >= block.getValue().length) {
        return new ReadResult(address + i);
      }
      data[i] = block.getValue()[(int) (address + i - block.getKey())];
    }
    return new ReadResult(data);
  }

  public boolean hasConsole() {
    // The real server forwards this and the other console calls to the debugger it is attached to;
    // this stub always reports a console and supplies its own prompt and dump command.
    return true;
  }

  public String getConsolePrompt() {
    return "debug> ";
  }

  /** Knows one command: "dump ADDRESS COUNT", a hex dump of COUNT bytes at ADDRESS. */
  public String consoleExecuteCommand(String command) {
    String[] words = command.trim().split("\\s+");
    if (words.length != 3 || !words[0].equals("dump")) {
      return "unknown command: " + command + " (usage: dump ADDRESS COUNT)";
    }
    ReadResult result = readBytesFromProcess(Long.decode(words[1]), Long.decode(words[2]));
    if (result.getData() == null) {
      return "cannot read memory at 0x" + Long.toHexString(result.getFailureAddress());
    }
    StringBuilder dump = new StringBuilder(words[1] + ":");
    for (byte b : result.getData()) {
      dump.append(String.format(" %02x", b));
    }
    return dump.toString();
  }

  /**
   * The real server asks its attached debugger for each Java type size; this stub returns fixed
   * values taken from the running JVM's type widths.
   */
  public long getJBooleanSize() {
    return 1;
  }

  public long getJByteSize() {
    return Byte.BYTES;
  }

  public long getJCharSize() {
    return Character.BYTES;
  }

  public long getJDoubleSize() {
    return Double.BYTES;
  }

  public long getJFloatSize() {
    return Float.BYTES;
  }

  public long getJIntSize() {
    return Integer.BYTES;
  }

  public long getJLongSize() {
    return Long.BYTES;
  }

  public long getJShortSize() {
    return Short.BYTES;
  }

  public boolean areThreadsEqual(long addrOrId1, boolean isAddress1, long addrOrId2, boolean isAddress2) {
    return thread(addrOrId1, isAddress1) == thread(addrOrId2, isAddress2);
  }

  public int getThreadHashCode(long addrOrId, boolean isAddress) {
    return Long.hashCode(thread(addrOrId, isAddress).id());
  }

  public long[] getThreadIntegerRegisterSet(long addrOrId, boolean isAddress) {
    return thread(addrOrId, isAddress).registers();
  }

  private SimulatedThread thread(long addrOrId, boolean isAddress) {
    for (SimulatedThread thread : threads) {
      if ((isAddress ? thread.address() : thread.id()) == addrOrId) {
        return thread;
      }
    }
    throw new IllegalArgumentException("no thread with " + (isAddress ? "address 0x" + Long.toHexString(addrOrId) : "id " + addrOrId));
  }
}
