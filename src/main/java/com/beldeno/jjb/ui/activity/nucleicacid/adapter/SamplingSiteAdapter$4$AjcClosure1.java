package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure for the first map sheet entry. state holds the listener, the boxed which and the
 * join point, in that order.
 */
public class SamplingSiteAdapter$4$AjcClosure1 extends AroundClosure {
   public SamplingSiteAdapter$4$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SamplingSiteAdapter$4.onClickBody((SamplingSiteAdapter$4)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
