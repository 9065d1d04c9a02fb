/*
 * A mutable box around one int, read and written through the public value field.
 */
package com.pribevan.shangyu.module.activity.bean.model;

public class IdHolder {
  public int value;

  public IdHolder(int value) {
    this.value = value;
  }
}
