/*
 * Runs the feedback screen, where the user picks a category, types text and an optional phone
 * number, attaches up to nine images and submits. On submit, a click passes through
 * NoDoubleClickAspect into onClickBody and then uploadImage, which uploads each picked image and
 * collects the returned URLs. It then calls getData, which passes through NetworkCheckAspect into
 * getDataBody; that method validates the input and hands a FeedbackRequestBean to
 * FeedbackPresenter. Images are added from the camera tile or the grid's add cell: after a storage
 * permission request, a bottom popup whose PopClickListener opens the picker, and onActivityResult
 * appends the results to selectList, the list the grid adapter shows. Each advised method keeps
 * its real body in a static ...Body method reached through a closure class.
 */
package com.beldeno.jjb.ui.activity.about.feeback;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.aspectj.NetworkCheckAspect;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.setting.FeedbackResultBean;
import com.beldeno.jjb.bean.setting.request.FeedbackRequestBean;
import com.beldeno.jjb.common.Constants;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.helper.upload.UploadHelper;
import com.beldeno.jjb.mvp.contract.FeedbackContract;
import com.beldeno.jjb.mvp.presenter.FeedbackPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.view.dialog.MessageRoundBtnDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackActivity extends BaseUIActivity implements View.OnClickListener, FeedbackContract.View {
    /**
     * Static join point descriptions, filled once by preClinit and reused for every call; makeJP
     * pairs them with the current instance and arguments.
     */
    private static JoinPoint.StaticPart getDataJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_function;
    private TextView tv_product;
    private TextView tv_other;
    private EditText et_feedback;
    private EditText et_phone;
    private TextView tv_text_count;
    private LinearLayout item_camera;
    private PopupWindow pop;
    private RecyclerView mRecyclerView;
    private TextView tv_submit;


    private GridImageAdapter adapter;
    int type = 0;//0：功能异常，1：产品咨询，2：其他问题

    static {
        // Runs when the class is initialised, so both static parts exist before the first getData
        // or onClick call builds a join point from them.
        preClinit();
    }

    // Join point descriptions used by the aspects woven around getData and onClick
    private static void preClinit() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        getDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getData", "com.beldeno.jjb.ui.activity.about.feeback.FeedbackActivity", "", "",
                "", "void"), 136);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.about.feeback.FeedbackActivity",
                "android.view.View", "v", "", "void"), 198);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_feedback;
    }


    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        tv_function = (TextView) findViewById(R.id.tv_function);
        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_other = (TextView) findViewById(R.id.tv_other);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_text_count = (TextView) findViewById(R.id.tv_text_count);
        item_camera = (LinearLayout) findViewById(R.id.item_camera);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_upload);
        tv_submit = (TextView) findViewById(R.id.tv_submit);


        tv_title_center.setText("意见反馈");

        UIUtils.setEditTextHint(et_phone, "请输入您的手机号（选填）", 14);

        tv_function.setOnClickListener(this);
        tv_product.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        item_camera.setOnClickListener(this);

        initWidget();
    }

    IAppLocalConfig localConfig;
    FeedbackPresenter mPresenter;

    @Override
    protected void initData() {
        // showPermissionDialogByFirst reads and writes its first-show flag through localConfig,
        // and getDataBody submits through mPresenter, so both must be set here before the camera
        // tile or submit is tapped.
        localConfig = AppLocalConfigHandler.create(mContext.getApplicationContext(), IAppLocalConfig.class);
        mPresenter = new FeedbackPresenter(this);
    }


    // Runs getDataBody through NetworkCheckAspect
    @NetworkCheck
    private void getData() {
        try {
            JoinPoint point = Factory.makeJP(getDataJoinPoint, this, this);
            NetworkCheckAspect aspect = NetworkCheckAspect.aspectOf();
            // The element order is the contract with GetDataClosure.run, which casts state[0] to
            // the activity and state[1] to the join point.
            Object[] state = {this, point};
            aspect.aProceedingJoinPoint(new GetDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only when NetworkCheckAspect proceeds through GetDataClosure. Text that
     * StringUtils.isNull reports as null, or a non-empty phone whose length differs from
     * Constants.Length.PHONE_LENGTH, shows a toast and stops; an empty phone passes and is sent as
     * entered.
     */
    static final void getDataBody(FeedbackActivity activity, JoinPoint point) {
        String content = UIUtils.getEditText(activity.et_feedback);
        if (StringUtils.isNull(content)) {
            ToastUtils.showLongToast("请填写内容");
            return;
        }

        String etPhoneContent = UIUtils.getEditText(activity.et_phone);
        if (!StringUtils.isNull(etPhoneContent)) {
            if (etPhoneContent.length() != Constants.Length.PHONE_LENGTH) {
                ToastUtils.showLongToast("请输入11位手机号");
                return;
            }

        }

        FeedbackRequestBean feedbackRequestBean = new FeedbackRequestBean();
        feedbackRequestBean.setContent(content);
        feedbackRequestBean.setPhone(etPhoneContent);
        feedbackRequestBean.setType(activity.type);
        // imageUrlList holds the URLs uploadImage collected just before this call; with no picked
        // images it is empty.
        feedbackRequestBean.setImageList(activity.imageUrlList);

        // The presenter was built in initData with this activity as its FeedbackContract.View;
        // showFeedbackdResult is that view's success callback.
        activity.mPresenter.requestFeedback(feedbackRequestBean);
    }

    /**
     * Set when the length reaches 239 and cleared once the limit toast shows, so the toast fires
     * once per climb from 239 to 240: typing 238, 239, 240 shows it, deleting back to 239 sets it
     * again, and a paste that jumps to 240 without passing 239 shows nothing.
     */
    boolean islMaxCount;

    @Override
    protected void initListener() {
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int detailLength = editable.length();
                // The counter reads as current length over 240, for example 12/240.
                tv_text_count.setText(detailLength + "/" + 240);
                if (detailLength == 239) {
                    islMaxCount = true;
                }
                if (detailLength == 240 && islMaxCount) {

                    ToastUtils.showLongToast("已达到最大输入上限!");
                    islMaxCount = false;
                }
            }
        });

    }

    // Runs onClickBody through NoDoubleClickAspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The same state order contract as getData, here with OnClickClosure: activity,
            // clicked view, join point.
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only when NoDoubleClickAspect proceeds through OnClickClosure; it dispatches on the
     * clicked view's id.
     */
    static final void onClickBody(FeedbackActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {

            case R.id.iv_title_left:
                activity.finish();
                break;
            case R.id.tv_function:
                activity.selectItem(0);
                break;
            case R.id.tv_product:
                activity.selectItem(1);
                break;
            case R.id.tv_other:
                activity.selectItem(2);
                break;
            case R.id.item_camera:
                // The camera tile is swapped for the image grid before the permission flow, so the
                // grid stays visible even if permission is then refused.
                UIUtils.setViewVisible(activity.mRecyclerView);
                UIUtils.setViewGone(activity.item_camera);
                activity.showPermissionDialogByFirst();

                break;
            case R.id.tv_submit:
                // Images are uploaded first, and uploadImage then calls getData to validate and
                // send.
                activity.uploadImage();
                break;
            default:
                break;

        }
    }

    /**
     * Shows the storage privacy dialog only on the first tap ever, a fact persisted through
     * localConfig; later taps go straight to the permission request.
     */
    private void showPermissionDialogByFirst() {
        boolean isStorageDialog = localConfig.isNotFirstShowStorageDialog();
        LogUtils.e(mTag + "--isStorageDialog:" + isStorageDialog);
        if (!isStorageDialog) {
            // The flag is stored before the dialog appears, so cancelling the dialog still counts
            // as its one showing.
            localConfig.setNotFirstShowStorageDialog(true);
            showDialog();
        } else {
            checkSelfPermission();
        }
    }

    private void showDialog() {
        MessageRoundBtnDialog mMessageRoundBtnDialog = new MessageRoundBtnDialog.Builder(mContext)
                .setHaveTitle(true)
                .setIsCancle(false)
                .setTitle("隐私提示")
                .setMessage("上传照片，请您授予读取手机存储的权限")
                .setLeftButton("取消")
                .setRightButton("确定")
                .setOnClickLisener(new MessageRoundBtnDialog.onClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        // Only the confirm button goes on to the permission request; cancel just
                        // closes the dialog.
                        checkSelfPermission();
                    }
                })
                .build();
        mMessageRoundBtnDialog.show();
    }

    private void checkSelfPermission() {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Both branches open the popup; a partial grant is only logged.
                        if (all) {
                            showPop();

                        } else {
                            LogUtils.e(mTag + "获取部分权限成功，但部分权限未正常授予");
                            showPop();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showLongToast("请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        } else {
                            ToastUtils.showLongToast("获取权限失败，将会影响您的使用，请您下次授予");
                        }
                    }
                });
    }

    /**
     * Makes position the current feedback type and restyles the three tabs so that only the chosen
     * one has the blue background and blue text. Choosing the type that is already current returns
     * early without restyling, and positions outside 0 to 2 change nothing. The type set here is
     * the one getDataBody sends.
     */
    private void selectItem(int position) {
        switch (position) {
            case 0:
                if (type == 0) {
                    return;
                }
                type = 0;
                UIUtils.setBackground(tv_function, R.drawable.shape_corner_solid_light_blue);
                UIUtils.setBackground(tv_product, R.drawable.shape_corner_solid_light_gray);
                UIUtils.setBackground(tv_other, R.drawable.shape_corner_solid_light_gray);
                UIUtils.setTextColor(tv_function, "#ff2151e7");
                UIUtils.setTextColor(tv_product, "#ff7b8aa4");
                UIUtils.setTextColor(tv_other, "#ff7b8aa4");
                break;
            case 1:
                if (1 == type) {
                    return;
                }
                type = 1;
                UIUtils.setBackground(tv_function, R.drawable.shape_corner_solid_light_gray);
                UIUtils.setBackground(tv_product, R.drawable.shape_corner_solid_light_blue);
                UIUtils.setBackground(tv_other, R.drawable.shape_corner_solid_light_gray);
                UIUtils.setTextColor(tv_function, "#ff7b8aa4");
                UIUtils.setTextColor(tv_product, "#ff2151e7");
                UIUtils.setTextColor(tv_other, "#ff7b8aa4");
                break;
            case 2:
                if (2 == type) {
                    return;
                }
                type = 2;
                UIUtils.setBackground(tv_function, R.drawable.shape_corner_solid_light_gray);
                UIUtils.setBackground(tv_product, R.drawable.shape_corner_solid_light_gray);
                UIUtils.setBackground(tv_other, R.drawable.shape_corner_solid_light_blue);
                UIUtils.setTextColor(tv_function, "#ff7b8aa4");
                UIUtils.setTextColor(tv_product, "#ff7b8aa4");
                UIUtils.setTextColor(tv_other, "#ff2151e7");

                break;
            default:
                break;
        }
    }

    @Override
    public void showFeedbackdResult(FeedbackResultBean resultData) {
        // mHandler is inherited from BaseUIActivity; after 200 ms the success toast shows and the
        // screen closes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ToastUtils.showLongToast("提交成功");

                finish();

            }
        }, 200L);
    }

    /**
     * Left empty, so no progress indicator is shown while the request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    /**
     * maxSelectNum caps the grid and the album picker; selectList is the single list shared by the
     * adapter, the popup handlers, onActivityResult and uploadImage.
     */
    int maxSelectNum = 9;
    List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Builds a three-column grid over selectList; the adapter receives onAddPicClickListener, and
     * onItemClick handles taps on picked items.
     */
    private void initWidget() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so it must match the adapter's item order;
                // the media type picks which preview opens, and any other type opens nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(mActivity).externalPicturePreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(mActivity).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(mActivity).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * The album picker is capped at maxSelectNum minus selectList.size(), so with 4 already picked
     * there is room for 5; it crops to a square and compresses, and results return to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void showAlbum() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum - selectList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Inflates the album, camera and cancel sheet and shows it at the bottom; the window dimming
     * set here is undone by the dismiss listener.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // Full width, height of the content.
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);   //高度
        // A background drawable, together with outside-touchable and focusable, lets taps outside
        // the popup and the back key dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置外部可点击
        pop.setOutsideTouchable(true);
        // 设置弹出窗体可点击
        pop.setFocusable(true);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity to half opacity while the popup is up; onDismiss sets it back to
        // 1.
        lp.alpha = 0.5f; //0.0-1.0

        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();

                lp.alpha = 1f;

                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);  //设置动画

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);  //设置layout在PopupWindow中显示的位置

        // One PopClickListener serves all three buttons and tells them apart by view id.
        View.OnClickListener clickListener = new PopClickListener(this);

        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);


    }


    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        // Guarded so that a second call, or a call after an outside tap has already dismissed the
        // popup, does nothing; dismiss also runs the listener that restores window opacity.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Created as a field initialiser, so it already exists when initView reaches initWidget and
     * hands it to the adapter.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            RxPermissions rxPermission = new RxPermissions(mActivity);
            // requestEach emits one Permission per requested name, here just one; a grant opens
            // the picker popup, and anything else shows a toast.
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    if (permission.granted) {
                        showPop();
                    } else {
                        ToastUtils.showLongToast("请授权，以免影响正常功能使用");
                    }

                }
            });

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code and leaves selectList untouched.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    LogUtils.e(mTag + "onActivityResult--images:" + images.toString());
                    // Appends rather than replaces, so images from several picks accumulate; the
                    // album picker's cap of maxSelectNum minus the current size keeps album picks
                    // within nine in total.
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    // setList receives the same list instance again, so notifyDataSetChanged is
                    // what redraws the grid with the new items.
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    }

    List<String> imageUrlList = new ArrayList<>();

    private void uploadImage() {
        // Cleared first so that a repeated submit, for example after a validation toast, does not
        // carry URLs from the previous attempt.
        imageUrlList.clear();
        new UploadHelper();
        if (selectList != null && selectList.size() > 0) {

            for (int i = 0; i < selectList.size(); i++) {
                String path = selectList.get(i).getPath();

                LogUtils.e(mTag + "path:" + path);
                // The return value is used at once as the uploaded image's URL; paths are
                // processed in selectList order, so imageUrlList keeps the same order.
                String uploadUrl = UploadHelper.uploadImage(path);
                LogUtils.e(mTag + "uploadUrl:" + uploadUrl);
                imageUrlList.add(uploadUrl);
            }

        }
        // Also runs when no images were picked, with imageUrlList then empty.
        getData();


    }

    // Rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(t) to
        // end the catch block.
        throw (T) thrown;
    }

}
