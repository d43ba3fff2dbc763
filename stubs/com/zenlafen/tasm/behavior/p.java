// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxProp annotation (behavior.p): names the prop a setter takes.
package com.zenlafen.tasm.behavior;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface p {
  String a();

  String b() default "";
}
