package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import cn.piesat.bottomdialog.ActionSheetDialog;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the second map sheet entry. The coordinates and address are fixed when the sheet is
 * built.
 */
class SamplingSiteAdapter$3 implements ActionSheetDialog.OnSheetItemClickListener {
   private static JoinPoint.StaticPart tjp = null;
   final SamplingSiteAdapter adapter;
   final double val$gisLat;
   final double val$gisLng;
   final String val$address;

   static {
      // tjp must be set before any onClick builds a join point from it.
      ajc$preClinit();
   }

   SamplingSiteAdapter$3(SamplingSiteAdapter adapter, double gisLat, double gisLng, String address) {
      this.adapter = adapter;
      this.val$gisLat = gisLat;
      this.val$gisLng = gisLng;
      this.val$address = address;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SamplingSiteAdapter.java", SamplingSiteAdapter$3.class);
      tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$3", "int", "which", "", "void"), 136);
   }

   static final void onClickBody(SamplingSiteAdapter$3 listener, int which, JoinPoint joinPoint) {
      // which is ignored. This listener always routes to goTo(1), whatever position was tapped.
      listener.adapter.goTo(1, listener.val$gisLat, listener.val$gisLng, listener.val$address);
   }

   @Override
   public void onClick(int which) {
      try {
         JoinPoint joinPoint = Factory.makeJP(tjp, this, this, Conversions.intObject(which));
         NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
         // The element order must match the casts in SamplingSiteAdapter$3$AjcClosure1.run.
         Object[] state = new Object[]{this, Conversions.intObject(which), joinPoint};
         aspect.aroundJoinPoint((new SamplingSiteAdapter$3$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Checked throwables from the aspect are passed on unchanged, since onClick cannot
         // declare them.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable from the aspect without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
