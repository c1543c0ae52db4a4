/*
 * Defines an empty class that carries no data or behaviour of its own.
 */
package com.belderix.project352.activity.device.evebus;

public class UpdatenotificationEveBus {
}
