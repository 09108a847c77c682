/*
 * Subclasses build the Retrofit call for a file upload from the NetAPI they are given.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import retrofit2.Call;

public abstract class BaseFileUpload {
        public abstract Call getFileUploadCall(NetAPI uploadApi);
}
