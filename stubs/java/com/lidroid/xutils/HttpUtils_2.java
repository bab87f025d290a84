// Replacement for the maker's copy of xUtils 2's HTTP helper, com.lidroid.xutils.HttpUtils_2. The app only
// declares a field of this type and calls nothing on it, so it holds nothing.
package com.lidroid.xutils;

public class HttpUtils_2 {
}
