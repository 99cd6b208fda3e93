/*
 * Three public string fields with no accessors, each null until assigned.
 */
package com.velriria.jijimao.net;

public class UpdateBean {

    public String sys_anurl;
    public String sys_anzuoupgrade;
    public String version_content;
}
