package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure for the phone sheet click. run ignores args and reads state in this order:
 * listener, boxed which, join point.
 */
public class SamplingSiteAdapter$1$1$AjcClosure1 extends AroundClosure {
   public SamplingSiteAdapter$1$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SamplingSiteAdapter$1$1.onClickBody((SamplingSiteAdapter$1$1)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
