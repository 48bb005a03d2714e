/*
 * Stand-in for OkGo's PostRequest (com.lzy.okgo.request, not served by any registry): a POST
 * that sends a JSON body, a multipart form (when files are given or multipart is asked for) or a
 * url-encoded form.
 */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST request.
 *
 * @param <T> type the callback converts the body to
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private String mJson;

    private boolean mIsMultipart;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * Sends the given JSON text as the body instead of the parameters.
     */
    public PostRequest<T> upJson(String json) {
        mJson = json;
        return this;
    }

    /**
     * Sends the parameters as a multipart form even without files.
     */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        mIsMultipart = isMultipart;
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest(Headers headers) {
        return new okhttp3.Request.Builder().url(url).headers(headers).post(generateRequestBody()).build();
    }

    private RequestBody generateRequestBody() {
        if (mJson != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, mJson);
        }
        if (mIsMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }
}
