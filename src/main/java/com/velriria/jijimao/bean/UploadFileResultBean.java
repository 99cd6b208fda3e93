/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.velriria.jijimao.bean;

public class UploadFileResultBean {
}
