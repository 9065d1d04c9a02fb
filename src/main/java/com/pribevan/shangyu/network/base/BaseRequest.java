/*
 * Empty base type for request bodies; it declares no fields or behavior.
 */
package com.pribevan.shangyu.network.base;

public class BaseRequest {
}
