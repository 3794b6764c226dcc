import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import sun.jvm.hotspot.debugger.MachineDescription;
import sun.jvm.hotspot.debugger.ReadResult;
import sun.jvm.hotspot.debugger.remote.RemoteDebugger;
import sun.jvm.hotspot.debugger.remote.RemoteDebuggerServer;

/**
 * Serves a simulated process from the stand-in debug server in an RMI registry on localhost, then
 * looks the server up as a client does and runs every job through the stub that RMI hands out.
 */
public class RemoteDebuggerExample {
  public static void main(String[] args) throws Exception {
    // Must be set before the server is built, because the UnicastRemoteObject constructor exports
    // it and the host placed in its stub is fixed then.
    System.setProperty("java.rmi.server.hostname", "localhost");

    // The host's part: a process with a symbol at 0x1000 that holds a pointer, and two threads.
    RemoteDebuggerServer server = new RemoteDebuggerServer();
    // The first eight bytes hold the long 0x1008 in native order, pointing just past themselves to
    // the seven bytes of "target!". The sixteenth byte stays zero.
    server.addMemory(0x1000, ByteBuffer.allocate(16).order(ByteOrder.nativeOrder()).putLong(0x1008).put("target!".getBytes()).array());
    server.addSymbol("libtarget.so", "gTargetTable", 0x1000);
    server.addThread(1, 0x7f0010, 0x10, 0x20, 0x30);
    server.addThread(2, 0x7f0020, 0x40, 0x50, 0x60);
    int port;
    // Port 0 lets the OS choose a free port; the socket is closed at once so the registry can take
    // that port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    Registry registry = LocateRegistry.createRegistry(port);
    registry.bind("RemoteDebugger", server);
    try {
      // The user's part.
      RemoteDebugger debugger = (RemoteDebugger) LocateRegistry.getRegistry("localhost", port).lookup("RemoteDebugger");
      System.out.println("looked up: " + debugger.getClass().getName());
      System.out.println("OS: " + debugger.getOS() + ", CPU: " + debugger.getCPU());
      MachineDescription machine = debugger.getMachineDescription();
      System.out.println("address size: " + machine.getAddressSize() + " bytes, " + (machine.isBigEndian() ? "big" : "little") + "-endian");
      System.out.println("sizes: boolean " + debugger.getJBooleanSize() + ", byte " + debugger.getJByteSize() + ", char " + debugger.getJCharSize()
          + ", short " + debugger.getJShortSize() + ", int " + debugger.getJIntSize() + ", long " + debugger.getJLongSize()
          + ", float " + debugger.getJFloatSize() + ", double " + debugger.getJDoubleSize());

      long address = debugger.lookupInProcess("libtarget.so", "gTargetTable");
      // Reads one address's worth of bytes at the symbol and decodes them in the target's byte
      // order; on a 64-bit JVM this gives back 0x1008.
      ByteBuffer pointer = ByteBuffer.wrap(debugger.readBytesFromProcess(address, machine.getAddressSize()).getData())
          .order(machine.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      long value = machine.getAddressSize() == 8 ? pointer.getLong() : pointer.getInt();
      System.out.println("gTargetTable at 0x" + Long.toHexString(address) + " holds 0x" + Long.toHexString(value));

      System.out.println("thread 1 registers: " + Arrays.toString(debugger.getThreadIntegerRegisterSet(1, false)));
      // Thread 1 was added with address 0x7f0010, so naming it either way finds one thread with
      // one hash.
      System.out.println("thread 1 by id equals it by address: " + debugger.areThreadsEqual(1, false, 0x7f0010, true)
          + ", hashes " + debugger.getThreadHashCode(1, false) + " and " + debugger.getThreadHashCode(0x7f0010, true));
      System.out.println("thread 1 equals thread 2: " + debugger.areThreadsEqual(1, false, 2, false));

      if (debugger.hasConsole()) {
        String command = "dump 0x" + Long.toHexString(value) + " 7";
        System.out.println(debugger.getConsolePrompt() + command + "\n" + debugger.consoleExecuteCommand(command));
      }

      // No object holds this symbol, so the lookup returns 0 instead of throwing.
      System.out.println("unknown symbol: " + debugger.lookupInProcess(null, "noSuchSymbol"));
      // The block at 0x1000 is 16 bytes long, so this read stops at 0x1010, the first address past
      // it.
      ReadResult pastEnd = debugger.readBytesFromProcess(address, 32);
      System.out.println("read of 32 bytes at 0x" + Long.toHexString(address) + " failed at 0x" + Long.toHexString(pastEnd.getFailureAddress()));
    } finally {
      // While the server and registry stay exported, RMI keeps the JVM from exiting; force set to
      // true unexports them even with calls in progress.
      UnicastRemoteObject.unexportObject(server, true);
      UnicastRemoteObject.unexportObject(registry, true);
    }
  }
}
