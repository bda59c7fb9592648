/*
 * Callbacks through which BaiduLocation returns a fix with its address, or an error code.
 */
package com.beldeno.jjb.helper.location;

import com.beldeno.jjb.helper.location.bean.AddressBean;

public interface LocationListener {

     void success(double lat,double lng,AddressBean addressBean);

     void error(int errorCode,String errorMessage);
}
