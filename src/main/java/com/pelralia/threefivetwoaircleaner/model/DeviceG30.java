/*
 * Declares no members and inherits all state and behaviour from Device.
 */
package com.pelralia.threefivetwoaircleaner.model;

public class DeviceG30 extends Device  {
}
