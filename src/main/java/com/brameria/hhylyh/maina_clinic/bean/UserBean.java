/*
 * Serializable customer profile with contact details, sex code, self-care flag, addresses and
 * coordinates. All fields are Strings, so each may be null until set.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class UserBean implements Serializable{
  public String age;
  public String birthdaystr;
  public String customermobile;
  public String customermobileEFS;
  public String customername;
  public String customersexcode;
  public String detailaddress;
  public String isselfcare;
  public String mapaddress;
  public String address;
  public String latitude;
  public String longitude;

  /**
   * Prints each field quoted as name='value'. A null field shows as 'null' in quotes, so the
   * output cannot tell a null from the literal text null.
   */
  @Override
  public String toString() {
    return "UserBean{" +
            "age='" + age + '\'' +
            ", birthdaystr='" + birthdaystr + '\'' +
            ", customermobile='" + customermobile + '\'' +
            ", customermobileEFS='" + customermobileEFS + '\'' +
            ", customername='" + customername + '\'' +
            ", customersexcode='" + customersexcode + '\'' +
            ", detailaddress='" + detailaddress + '\'' +
            ", isselfcare='" + isselfcare + '\'' +
            ", mapaddress='" + mapaddress + '\'' +
            ", address='" + address + '\'' +
            ", latitude='" + latitude + '\'' +
            ", longitude='" + longitude + '\'' +
            '}';
  }

}
