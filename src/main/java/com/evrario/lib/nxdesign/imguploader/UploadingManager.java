package com.evrario.lib.nxdesign.imguploader;

import com.evrario.lib.nxdesign.imguploader.view.UrlModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class UploadingManager<T extends UrlModel> {
  private final Class<T> classOfT;

  private final String uploadUrl;

  private final String uploadName;

  private final Function1<UploadableData, Unit> delegateOnProcess;

  private final Function2<UploadableData, T, Unit> delegateOnResult;

  private final HashMap<String, String> params;

  private ExecutorService mUploadExecutor;

  private final HashMap<UploadableData, UploadFileTask> mExecutingTasks;

  public final Class<T> getClassOfT() {
    return this.classOfT;
  }

  public final Function1<UploadableData, Unit> getDelegateOnProcess() {
    return this.delegateOnProcess;
  }

  public final Function2<UploadableData, T, Unit> getDelegateOnResult() {
    return this.delegateOnResult;
  }

  public UploadingManager(Class<T> classOfT, String uploadUrl,
      String uploadName,
      Function1<? super UploadableData, Unit> delegateOnProcess,
      Function2<? super UploadableData, ? super T, Unit> delegateOnResult,
      HashMap<String, String> params) {
    this.classOfT = classOfT;
    this.uploadUrl = uploadUrl;
    this.uploadName = uploadName;
    this.delegateOnProcess = (Function1<UploadableData, Unit>) delegateOnProcess;
    this.delegateOnResult = (Function2<UploadableData, T, Unit>) (Function2) delegateOnResult;
    this.params = params;
    ThreadPoolExecutor uploadExecutor = new ThreadPoolExecutor(10, 10, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    uploadExecutor.allowCoreThreadTimeOut(true);
    this.mUploadExecutor = uploadExecutor;
    this.mExecutingTasks = new HashMap<>();
  }

  private final UploadFileTask createTask(UploadableData uploadableData, File file) {
    UploadFileCallback callback = new UploadFileCallback() {
      @Override
      public void onUploadProgress(int currentPcg) {
        uploadableData.setProgress(currentPcg);
        UploadingManager.this.getDelegateOnProcess().invoke(uploadableData);
      }

      @Override
      public void onUploadComplete(String result) {
        T urlModel = null;
        try {
          Class<T> classOfResult = UploadingManager.this.getClassOfT();
          com.google.gson.Gson gson = new com.google.gson.Gson();
          urlModel = gson.fromJson(result, classOfResult);
        } catch (Exception e) {
          // an unparsable response is reported as a null result
        }

        UploadingManager.this.removeTask(uploadableData);
        UploadingManager.this.getDelegateOnResult().invoke(uploadableData, urlModel);
      }

      @Override
      public void onUploadError(Exception e) {
        UploadingManager.this.removeTask(uploadableData);
        UploadingManager.this.getDelegateOnResult().invoke(uploadableData, null);
      }

      @Override
      public void onUploadCancelled() {
        UploadingManager.this.removeTask(uploadableData);
      }

    };
    UploadFileTask task = new UploadFileTask(callback, this.uploadName, this.uploadUrl, file.getAbsolutePath(), this.params);
    task.executeOnExecutor((Executor)this.mUploadExecutor, new String[0]);
    return task;
  }

  private final void removeTask(UploadableData uploadableData) {
    synchronized (this.mExecutingTasks) {
      this.mExecutingTasks.remove(uploadableData);
    }
  }

  public final void cancelUploading(UploadableData uploadableData) {
    synchronized (this.mExecutingTasks) {
      UploadFileTask fileTask = this.mExecutingTasks.get(uploadableData);
      if (fileTask != null) {
        fileTask.cancel(true);
        this.mExecutingTasks.remove(uploadableData);
      }
    }
  }

  public final void startUploading(UploadableData uploadableData) {
    synchronized (this.mExecutingTasks) {
      this.mExecutingTasks.put(uploadableData, this.createTask(uploadableData, new File(uploadableData.getFileUri())));
    }
  }

  public final void cancelAll() {
    synchronized (this.mExecutingTasks) {
      // cancelled tasks remove themselves through onCancelled
      Set<Map.Entry<UploadableData, UploadFileTask>> entries = this.mExecutingTasks.entrySet();
      for (Map.Entry<UploadableData, UploadFileTask> entry : entries) {
        entry.getValue().cancel(true);
      }
    }
  }
}
