/*
 * Closure used by the network-check aspect to go on with getVersion: run takes the service and
 * join point out of its state array and calls getVersionAroundBody0.
 */
package com.beldeno.jjb.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetVersionClosure extends AroundClosure {
    public GetVersionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadService.getVersionAroundBody0((DownloadService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
