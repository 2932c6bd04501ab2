// Stand-in for RongCloud IMLib's MessageTag (the IM SDK is served by no registry): names a
// message content type, e.g. "RC:TxtMsg"; read at run time.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();
}
