/*
 * Client-side Java RMI proxy for the RemoteDebugger interface. Each interface method forwards its
 * call through the RemoteRef kept by RemoteStub, passing the Method resolved at class
 * initialization, the arguments boxed into an Object array and a fixed long hash that names the
 * method on the server. The reply comes back as an Object and is unboxed or cast to the declared
 * return type. Runtime and remote exceptions pass through unchanged, and any other checked
 * exception is wrapped in UnexpectedException. The static Method fields and the two cached Class
 * fields are shared by all instances and are set once, before any instance method can run.
 */
package sun.jvm.hotspot.debugger.remote;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import sun.jvm.hotspot.debugger.MachineDescription;
import sun.jvm.hotspot.debugger.ReadResult;

/**
 * Implements RemoteDebugger so it can be used wherever that interface is expected; an instance is
 * built from a RemoteRef to the exported server object.
 */
public final class RemoteDebuggerServer_Stub extends RemoteStub implements RemoteDebugger, Remote {
  /**
   * Fixed serialization version for the stub; a stub written with a different value would fail to
   * deserialize against this class.
   */
  private static final long serialVersionUID = 2;
  
  /**
   * One reflective handle per remote method, with a numeric suffix that only keeps the names
   * apart; all of them are assigned in the static initializer and are only read afterwards.
   */
  private static Method $method_areThreadsEqual_0;
  
  private static Method $method_consoleExecuteCommand_1;
  
  private static Method $method_getCPU_2;
  
  private static Method $method_getConsolePrompt_3;
  
  private static Method $method_getJBooleanSize_4;
  
  private static Method $method_getJByteSize_5;
  
  private static Method $method_getJCharSize_6;
  
  private static Method $method_getJDoubleSize_7;
  
  private static Method $method_getJFloatSize_8;
  
  private static Method $method_getJIntSize_9;
  
  private static Method $method_getJLongSize_10;
  
  private static Method $method_getJShortSize_11;
  
  private static Method $method_getMachineDescription_12;
  
  private static Method $method_getOS_13;
  
  private static Method $method_getThreadHashCode_14;
  
  private static Method $method_getThreadIntegerRegisterSet_15;
  
  private static Method $method_hasConsole_16;
  
  private static Method $method_lookupInProcess_17;
  
  private static Method $method_readBytesFromProcess_18;
  
  /**
   * Cached Class for the RemoteDebugger interface. It is null until the first lookup in the static
   * initializer, and every later getMethod call reuses it instead of calling Class.forName again.
   */
  static Class remoteDebuggerClass;
  
  /**
   * Same caching for java.lang.String, which is used for the parameter types of
   * consoleExecuteCommand and lookupInProcess.
   */
  static Class stringClass;
  
  // Resolves the remote interface methods once, caching the looked-up classes lazily.
  static {
    // Each getMethod call must match the interface's parameter list exactly, with primitives given
    // as long.class and boolean.class. A mismatch throws NoSuchMethodException here, so the class
    // fails to load instead of failing later at call time.
    try {
      $method_areThreadsEqual_0 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("areThreadsEqual", new Class[] { long.class, boolean.class, long.class, boolean.class });
      $method_consoleExecuteCommand_1 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("consoleExecuteCommand", new Class[] { (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")) });
      $method_getCPU_2 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getCPU", new Class[0]);
      $method_getConsolePrompt_3 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getConsolePrompt", new Class[0]);
      $method_getJBooleanSize_4 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getJBooleanSize", new Class[0]);
      $method_getJByteSize_5 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getJByteSize", new Class[0]);
      $method_getJCharSize_6 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getJCharSize", new Class[0]);
      $method_getJDoubleSize_7 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getJDoubleSize", new Class[0]);
      $method_getJFloatSize_8 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getJFloatSize", new Class[0]);
      $method_getJIntSize_9 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getJIntSize", new Class[0]);
      $method_getJLongSize_10 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getJLongSize", new Class[0]);
      $method_getJShortSize_11 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getJShortSize", new Class[0]);
      $method_getMachineDescription_12 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getMachineDescription", new Class[0]);
      $method_getOS_13 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getOS", new Class[0]);
      $method_getThreadHashCode_14 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getThreadHashCode", new Class[] { long.class, boolean.class });
      $method_getThreadIntegerRegisterSet_15 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("getThreadIntegerRegisterSet", new Class[] { long.class, boolean.class });
      $method_hasConsole_16 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("hasConsole", new Class[0]);
      $method_lookupInProcess_17 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("lookupInProcess", new Class[] { (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")), (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")) });
      $method_readBytesFromProcess_18 = ((remoteDebuggerClass != null) ? remoteDebuggerClass : (remoteDebuggerClass = classForName("sun.jvm.hotspot.debugger.remote.RemoteDebugger"))).getMethod("readBytesFromProcess", new Class[] { long.class, long.class });
    } catch (NoSuchMethodException e) {
      // A static initializer cannot throw a checked exception, so it is turned into an Error; the
      // class then fails to initialize and any use of the stub raises an error.
      throw new NoSuchMethodError("stub class initialization failed");
    } 
  }
  
  /**
   * RemoteStub stores the reference in the protected ref field, and every method below sends its
   * call through that field.
   */
  public RemoteDebuggerServer_Stub(RemoteRef ref) {
    super(ref);
  }
  
  /**
   * Each thread identifier travels with a flag that says whether its long is an address or an id.
   * The four values are boxed in parameter order, and the Boolean reply is unboxed.
   */
  public boolean areThreadsEqual(long addrOrId1, boolean isAddress1, long addrOrId2, boolean isAddress2) throws RemoteException {
    try {
      // The final long is the method hash that RemoteRef.invoke takes as its operation number. It
      // must match the value the server derives for this method signature, or the server cannot
      // dispatch the call.
      Object object = this.ref.invoke(this, $method_areThreadsEqual_0, new Object[] { new Long(addrOrId1), isAddress1 ? Boolean.TRUE : Boolean.FALSE, new Long(addrOrId2), isAddress2 ? Boolean.TRUE : Boolean.FALSE }, -1245110986908462524L);
      return ((Boolean)object).booleanValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  /**
   * Helper for the static initializer. A missing class becomes NoClassDefFoundError with the
   * original message, because an initializer cannot throw ClassNotFoundException.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    } 
  }
  
  /**
   * Sends the command as the only argument and casts the reply to String; a null command is passed
   * on as a null argument.
   */
  public String consoleExecuteCommand(String command) throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_consoleExecuteCommand_1, new Object[] { command }, -4650928645268272487L);
      return (String)object;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public String getCPU() throws RemoteException {
    try {
      // With no arguments, null is passed in place of an empty array; every zero-argument method
      // below does the same.
      Object object = this.ref.invoke(this, $method_getCPU_2, null, -1247069891996751893L);
      return (String)object;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public String getConsolePrompt() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getConsolePrompt_3, null, 5492183851904530983L);
      return (String)object;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  /**
   * Each size getter unboxes a Long reply. A null reply would throw NullPointerException on
   * unboxing, and a reply of another type would throw ClassCastException; both leave through the
   * RuntimeException branch.
   */
  public long getJBooleanSize() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getJBooleanSize_4, null, 7132392908609733503L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public long getJByteSize() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getJByteSize_5, null, -843976384384501232L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public long getJCharSize() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getJCharSize_6, null, 8192218946390321797L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public long getJDoubleSize() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getJDoubleSize_7, null, 1506664339473731374L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public long getJFloatSize() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getJFloatSize_8, null, -6371863266406184934L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public long getJIntSize() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getJIntSize_9, null, 8282886890282832489L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public long getJLongSize() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getJLongSize_10, null, -4517291546419651763L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public long getJShortSize() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getJShortSize_11, null, -4284557432513160874L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  /**
   * The reply is cast to MachineDescription, so a reply of any other type throws
   * ClassCastException, which passes through unchanged.
   */
  public MachineDescription getMachineDescription() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getMachineDescription_12, null, 4446059106237011091L);
      return (MachineDescription)object;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  public String getOS() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getOS_13, null, -3434048951873438376L);
      return (String)object;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  /**
   * The reply is unboxed as an Integer, not a Long, to match the int return type; a Long reply
   * would fail the cast.
   */
  public int getThreadHashCode(long addrOrId, boolean isAddress) throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getThreadHashCode_14, new Object[] { new Long(addrOrId), isAddress ? Boolean.TRUE : Boolean.FALSE }, -6470612449141775229L);
      return ((Integer)object).intValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  /**
   * Same address-or-id pair as getThreadHashCode. The array returned by invoke is handed back with
   * no null or length check, so callers get exactly what the server produced.
   */
  public long[] getThreadIntegerRegisterSet(long addrOrId, boolean isAddress) throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_getThreadIntegerRegisterSet_15, new Object[] { new Long(addrOrId), isAddress ? Boolean.TRUE : Boolean.FALSE }, 415307418896960803L);
      return (long[])object;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  /**
   * Unboxes a Boolean reply the same way areThreadsEqual does; a null reply would throw
   * NullPointerException here.
   */
  public boolean hasConsole() throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_hasConsole_16, null, -302195858896262152L);
      return ((Boolean)object).booleanValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  /**
   * Both strings are sent in parameter order, objectName first and then symbol, and the Long reply
   * is unboxed into the returned long.
   */
  public long lookupInProcess(String objectName, String symbol) throws RemoteException {
    try {
      Object object = this.ref.invoke(this, $method_lookupInProcess_17, new Object[] { objectName, symbol }, -7458202875634685637L);
      return ((Long)object).longValue();
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
  
  /**
   * The address and the byte count are each boxed as Long, in that order, and the reply is cast to
   * ReadResult.
   */
  public ReadResult readBytesFromProcess(long address, long numBytes) throws RemoteException {
    try {
      // The contents of the ReadResult are not checked here, so deciding whether the read
      // succeeded is left to the caller.
      Object object = this.ref.invoke(this, $method_readBytesFromProcess_18, new Object[] { new Long(address), new Long(numBytes) }, 7189267276014404451L);
      return (ReadResult)object;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    } 
  }
}
