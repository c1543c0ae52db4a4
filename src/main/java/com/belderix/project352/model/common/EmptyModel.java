/*
 * An empty class, with no fields, constructors or methods declared.
 */
package com.belderix.project352.model.common;

public class EmptyModel {

}
