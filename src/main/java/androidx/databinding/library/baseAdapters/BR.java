/*
 * Compile-time int ids for observable properties, one constant per property name, with no methods
 * or state. Each value is inlined into the code that reads it, so changing one here without
 * rebuilding its users leaves them comparing against the old number.
 */
package androidx.databinding.library.baseAdapters;

/**
 * Binding ids as the base adapters module sees them. They equal the app's ids in
 * com.belderix.project352.BR, because the bindings compare the id passed to notifyPropertyChanged
 * with their own.
 */
public class BR {
  /**
   * _all, 0, is the id data binding uses for a change to every property at once, so no property
   * may take 0.
   */
  public static final int _all = 0;

  /**
   * Every value is unique; two names sharing one would make each refresh the other's bindings.
   */
  public static final int acChildLock = 2;

  public static final int acLightState = 4;

  public static final int acMode = 5;

  public static final int acSwitchState = 12;

  public static final int acTimer = 13;

  public static final int acWindSpeed = 14;

  public static final int autoMinWind = 17;

  public static final int backLight = 18;

  public static final int co2 = 21;

  public static final int currentMcuVersion = 24;

  public static final int currentVersion = 26;

  public static final int detectorModeOpen = 27;

  public static final int deviceName = 29;

  public static final int filterType = 32;

  public static final int humidity = 36;

  public static final int link = 38;

  public static final int linkage = 39;

  public static final int localConnect = 41;

  public static final int lockStatus = 43;

  public static final int newMcuVersion = 46;

  public static final int onOffMachineGroupUpdate = 49;

  public static final int online = 50;

  public static final int pm = 54;

  public static final int ptc = 59;

  public static final int share = 60;

  public static final int shareSource = 61;

  public static final int shared = 62;

  public static final int showFilterWarning = 63;

  public static final int temperature = 66;

  public static final int url = 68;
}
