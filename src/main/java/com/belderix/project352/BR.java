/*
 * Integer keys for bindable properties in Android data binding, with one constant per property
 * name. _all, at 0, stands for every property at once. The others run from 1 to 69 in ASCII sort
 * order of their names, so each value is fixed by its name's position in that order.
 */
package com.belderix.project352;

public class BR {
  /**
   * Passing 0 signals that all bound values may have changed, rather than one named property.
   */
  public static final int _all = 0;

  public static final int acAirQuality = 1;

  public static final int acChildLock = 2;

  public static final int acLastTimer = 3;

  public static final int acLightState = 4;

  public static final int acMode = 5;

  /**
   * The sieve keys come as Time/Type pairs for One, Three and Two. Three sorts before Two, which
   * is why the Three pair gets 8 and 9 and the Two pair gets 10 and 11.
   */
  public static final int acSieveOneTime = 6;

  public static final int acSieveOneType = 7;

  public static final int acSieveThreeTime = 8;

  public static final int acSieveThreeType = 9;

  public static final int acSieveTwoTime = 10;

  public static final int acSieveTwoType = 11;

  public static final int acSwitchState = 12;

  public static final int acTimer = 13;

  public static final int acWindSpeed = 14;

  public static final int airTotalValue = 15;

  public static final int authCode = 16;

  public static final int autoMinWind = 17;

  public static final int backLight = 18;

  public static final int bean = 19;

  public static final int city = 20;

  public static final int co2 = 21;

  public static final int commandSequenceNumber = 22;

  public static final int companyCode = 23;

  public static final int currentMcuVersion = 24;

  /**
   * Each Length key directly follows the version key whose name it extends, as with
   * currentMcuVersion at 24 and currentMcuVersionLength at 25.
   */
  public static final int currentMcuVersionLength = 25;

  public static final int currentVersion = 26;

  public static final int detectorModeOpen = 27;

  public static final int deviceLinkage = 28;

  public static final int deviceName = 29;

  public static final int deviceType = 30;

  public static final int district = 31;

  public static final int filterType = 32;

  public static final int firmwareName = 33;

  public static final int hardwareVersion = 34;

  public static final int hardwareVersionLength = 35;

  public static final int humidity = 36;

  public static final int label = 37;

  public static final int link = 38;

  public static final int linkage = 39;

  public static final int linkageMac = 40;

  public static final int localConnect = 41;

  public static final int location = 42;

  public static final int lockStatus = 43;

  public static final int macAddress = 44;

  public static final int mcuVersion = 45;

  public static final int newMcuVersion = 46;

  public static final int newMcuVersionLength = 47;

  public static final int newVersion = 48;

  public static final int onOffMachineGroupUpdate = 49;

  /**
   * Upper case sorts before lower case, so onOffMachineGroupUpdate gets 49 and online gets 50.
   */
  public static final int online = 50;

  public static final int open = 51;

  public static final int parent = 52;

  public static final int permissionVM = 53;

  public static final int pm = 54;

  public static final int pmLimitActivated = 55;

  public static final int pmLimitValue = 56;

  public static final int productVM = 57;

  public static final int province = 58;

  public static final int ptc = 59;

  public static final int share = 60;

  public static final int shareSource = 61;

  /**
   * shareSource is 61 and shared is 62 for the same reason: capital S sorts before d.
   */
  public static final int shared = 62;

  public static final int showFilterWarning = 63;

  public static final int softVersion = 64;

  public static final int street = 65;

  public static final int temperature = 66;

  public static final int totalAirPurificationValue = 67;

  public static final int url = 68;

  public static final int vm = 69;
}
