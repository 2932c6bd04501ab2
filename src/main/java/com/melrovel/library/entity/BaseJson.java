package com.melrovel.library.entity;

/**
 * The base of the server's JSON answers ({"code":..,"msg":..,"data":..}); fastjson fills the
 * subclasses, which add their own data.
 */
public class BaseJson {
}
