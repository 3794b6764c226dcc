package sun.jvm.hotspot.debugger.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.nio.ByteOrder;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sun.jvm.hotspot.debugger.MachineDescription;
import sun.jvm.hotspot.debugger.ReadResult;

/** Every job through the stub that RMI hands out for the stand-in server bound on localhost. */
public class RemoteDebuggerServer_StubTest {
  private static int port;

  private static Registry registry;

  private static RemoteDebuggerServer server;

  private static RemoteDebugger debugger;

  @BeforeClass
  public static void bindServer() throws Exception {
    System.setProperty("java.rmi.server.hostname", "localhost");
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    registry = LocateRegistry.createRegistry(port);
    server = new RemoteDebuggerServer();
    server.addMemory(0x1000, new byte[] {1, 2, 3, 4});
    server.addSymbol("libtarget.so", "gTargetTable", 0x1000);
    server.addThread(7, 0x7f00, 11, 22, 33);
    server.addThread(8, 0x7f80, 44);
    debugger = bindAndLookUp("debugger", server);
  }

  private static RemoteDebugger bindAndLookUp(String name, RemoteDebuggerServer server) throws Exception {
    registry.bind(name, server);
    Remote stub = LocateRegistry.getRegistry("localhost", port).lookup(name);
    // RMI hands out an instance of the class named after the implementation plus _Stub when that
    // class is on the class path, else a dynamic proxy; this asserts the former.
    assertEquals(RemoteDebuggerServer_Stub.class, stub.getClass());
    return (RemoteDebugger) stub;
  }

  @AfterClass
  public static void unexport() throws Exception {
    UnicastRemoteObject.unexportObject(server, true);
    UnicastRemoteObject.unexportObject(registry, true);
  }

  @Test
  public void describesTheTarget() throws Exception {
    assertEquals(System.getProperty("os.name"), debugger.getOS());
    assertEquals(System.getProperty("os.arch"), debugger.getCPU());
    MachineDescription machine = debugger.getMachineDescription();
    // The data model in bits, e.g. 64, divided by 8 gives the address size in bytes, 8.
    assertEquals(Integer.getInteger("sun.arch.data.model") / 8, machine.getAddressSize());
    assertEquals(ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN, machine.isBigEndian());
  }

  @Test
  public void givesJavaTypeSizes() throws Exception {
    // Expected values follow the call order: boolean, byte, char, double, float, int, long, short.
    assertArrayEquals(new long[] {1, 1, 2, 8, 4, 4, 8, 2}, new long[] {debugger.getJBooleanSize(), debugger.getJByteSize(),
        debugger.getJCharSize(), debugger.getJDoubleSize(), debugger.getJFloatSize(), debugger.getJIntSize(),
        debugger.getJLongSize(), debugger.getJShortSize()});
  }

  @Test
  public void looksUpSymbolInNamedOrAnyObject() throws Exception {
    assertEquals(0x1000, debugger.lookupInProcess("libtarget.so", "gTargetTable"));
    assertEquals(0x1000, debugger.lookupInProcess(null, "gTargetTable"));
  }

  @Test
  public void readsMemory() throws Exception {
    // 0x1001 falls in the block starting at 0x1000, at offsets 1 and 2, which hold 2 and 3.
    assertArrayEquals(new byte[] {2, 3}, debugger.readBytesFromProcess(0x1001, 2).getData());
  }

  @Test
  public void threadNamedByIdOrAddressIsOneThread() throws Exception {
    // Thread 7 was added at address 0x7f00, so both names find the same thread, and its hash comes
    // from its id, 7, either way.
    assertTrue(debugger.areThreadsEqual(7, false, 0x7f00, true));
    assertEquals(debugger.getThreadHashCode(7, false), debugger.getThreadHashCode(0x7f00, true));
    assertFalse(debugger.areThreadsEqual(7, false, 8, false));
  }

  @Test
  public void givesThreadRegisters() throws Exception {
    assertArrayEquals(new long[] {11, 22, 33}, debugger.getThreadIntegerRegisterSet(0x7f00, true));
  }

  @Test
  public void runsConsoleCommand() throws Exception {
    assertTrue(debugger.hasConsole());
    assertEquals("debug> ", debugger.getConsolePrompt());
    // The output repeats the address word as typed, then gives each byte as two hex digits.
    assertEquals("0x1000: 01 02 03 04", debugger.consoleExecuteCommand("dump 0x1000 4"));
  }

  @Test
  public void absentSymbolAndUnreadableMemory() throws Exception {
    assertEquals(0, debugger.lookupInProcess("libtarget.so", "noSuchSymbol"));
    ReadResult result = debugger.readBytesFromProcess(0x1002, 4);
    assertNull(result.getData());
    // Offsets 2 and 3 of the four-byte block are read, but 0x1004 is one past its end, so the read
    // fails there and returns no data.
    assertEquals(0x1004, result.getFailureAddress());
  }

  @Test
  public void serverErrorsArriveWithTheirOwnType() throws Exception {
    // No thread has id 99; the IllegalArgumentException thrown on the server reaches the client as
    // itself, not wrapped in a RemoteException.
    assertThrows(IllegalArgumentException.class, () -> debugger.getThreadIntegerRegisterSet(99, false));
    RemoteDebuggerServer gone = new RemoteDebuggerServer();
    RemoteDebugger goneDebugger = bindAndLookUp("gone", gone);
    // The stub outlives the unexported server, but calls through it then fail with
    // NoSuchObjectException.
    UnicastRemoteObject.unexportObject(gone, true);
    assertThrows(NoSuchObjectException.class, goneDebugger::getOS);
  }
}
