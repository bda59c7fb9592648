package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the phone button click. state holds the listener, the view and the join
 * point, in that order.
 */
public class SamplingSiteAdapter$1$AjcClosure1 extends AroundClosure {
   public SamplingSiteAdapter$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SamplingSiteAdapter$1.onClickBody((SamplingSiteAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
