package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import android.view.View;

import cn.piesat.bottomdialog.ActionSheetDialog;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.ui.ToastUtils;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Phone button listener. It offers the item's first phone number in a sheet, or shows a toast when
 * there is none.
 */
class SamplingSiteAdapter$1 implements View.OnClickListener {
   private static JoinPoint.StaticPart tjp = null;
   final SamplingSiteAdapter this$0;
   final SamplingSiteListResultBean.ListBean val$item;

   static {
      // tjp must be set before any onClick builds a join point from it.
      ajc$preClinit();
   }

   SamplingSiteAdapter$1(SamplingSiteAdapter adapter, SamplingSiteListResultBean.ListBean item) {
      this.this$0 = adapter;
      this.val$item = item;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SamplingSiteAdapter.java", SamplingSiteAdapter$1.class);
      tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$1", "android.view.View", "view", "", "void"), 95);
   }

   static final void onClickBody(SamplingSiteAdapter$1 listener, View view, JoinPoint joinPoint) {
      // A null list and an empty list both lead to the toast. Only the first entry is offered,
      // even when there are more.
      if (listener.val$item.getPhoneList() != null && listener.val$item.getPhoneList().size() > 0) {
         // An entry that is not a String would throw ClassCastException here.
         String phone = (String)listener.val$item.getPhoneList().get(0);
         (new ActionSheetDialog(listener.this$0.getAdapterContext())).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem(phone, ActionSheetDialog.SheetItemColor.Blue, new SamplingSiteAdapter$1$1(listener, phone)).show();
      } else {
         ToastUtils.showLongToast(listener.this$0.getAdapterContext(), "暂无电话号码");
      }
   }

   /**
    * The body runs only through aspect.aroundJoinPoint, so NoDoubleClickAspect can drop repeated
    * clicks.
    */
   @Override
   @NoDoubleClick
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
         NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
         // The element order must match the casts in SamplingSiteAdapter$1$AjcClosure1.run.
         Object[] state = new Object[]{this, view, joinPoint};
         aspect.aroundJoinPoint((new SamplingSiteAdapter$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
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
