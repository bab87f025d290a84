/*
 * A plain holder of three strings, message, suggest and args, with no constructor or logic.
 */
package com.brameria.hhylyh.main.bean;

public class MessageEvent {
 public String message;
 public String suggest;
 public String args;

}
