/*
 * Declares an empty class with no fields or methods.
 */
package com.brameria.hhylyh.myhuizhen.adapter;

public class HuiZhenMsgAdapter {
}
