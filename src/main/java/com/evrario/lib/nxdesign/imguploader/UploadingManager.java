package com.evrario.lib.nxdesign.imguploader;

import com.evrario.lib.nxdesign.imguploader.view.UrlModel;
import kotlin.Metadata;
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

@Metadata(mv = {1, 1, 13}, d1 = "\0X\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003B{\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\u0007\u0012\u0012\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f0\n\u0012\u001a\u0010\r\u001a\u0016\u0012\u0004\u0012\u00020\u000b\u0012\u0006\u0012\u0004\u0018\u00018\0\u0012\u0004\u0012\u00020\f0\u000e\u0012&\u0010\u000f\u001a\"\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0010j\u0010\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007\u0018\u0001`\u0011\u00a2\u0006\u0002\u0010\u0012J\u0006\u0010#\u001a\u00020\fJ\u000e\u0010$\u001a\u00020\f2\u0006\u0010%\u001a\u00020\u000bJ\u0010\u0010&\u001a\u00020\f2\u0006\u0010%\u001a\u00020\u000bH\u0002J\u000e\u0010'\u001a\u00020\f2\u0006\u0010%\u001a\u00020\u000bJ\u0018\u0010(\u001a\u00020\u001a2\u0006\u0010%\u001a\u00020\u000b2\u0006\u0010)\u001a\u00020*H\u0002J\u0006\u0010+\u001a\u00020,R\u0017\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u001d\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f0\n\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0016R%\u0010\r\u001a\u0016\u0012\u0004\u0012\u00020\u000b\u0012\u0006\u0012\u0004\u0018\u00018\0\u0012\u0004\u0012\u00020\f0\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0018R*\u0010\u0019\u001a\u001e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u001a0\u0010j\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u001a`\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u001b\u001a\n \u001d*\u0004\u0018\u00010\u001c0\u001cX\u0082\u000e\u00a2\u0006\u0002\n\0R1\u0010\u000f\u001a\"\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0010j\u0010\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007\u0018\u0001`\u0011\u00a2\u0006\b\n\0\u001a\u0004\b\u001e\u0010\u001fR\u0011\u0010\b\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b \u0010!R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\"\u0010!\u00a8\u0006-", d2 = {"Lcom/evrario/lib/nxdesign/imguploader/UploadingManager;", "T", "Lcom/evrario/lib/nxdesign/imguploader/view/UrlModel;", "", "classOfT", "Ljava/lang/Class;", "uploadUrl", "", "uploadName", "delegateOnProcess", "Lkotlin/Function1;", "Lcom/evrario/lib/nxdesign/imguploader/UploadableData;", "", "delegateOnResult", "Lkotlin/Function2;", "params", "Ljava/util/HashMap;", "Lkotlin/collections/HashMap;", "(Ljava/lang/Class;Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function2;Ljava/util/HashMap;)V",
        "getClassOfT", "()Ljava/lang/Class;", "getDelegateOnProcess", "()Lkotlin/jvm/functions/Function1;",
        "getDelegateOnResult", "()Lkotlin/jvm/functions/Function2;", "mExecutingTasks",
        "Lcom/evrario/lib/nxdesign/imguploader/UploadFileTask;", "mUploadExecutor",
        "Ljava/util/concurrent/ExecutorService;", "kotlin.jvm.PlatformType", "getParams", "()Ljava/util/HashMap;",
        "getUploadName", "()Ljava/lang/String;", "getUploadUrl", "cancelAll", "cancelUploading", "uploadableData",
        "removeTask", "startUploading", "uploadFile", "file", "Ljava/io/File;", "uploadingCount", "",
        "lib-imguploader_release"})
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
    this.mUploadExecutor = Executors.newFixedThreadPool(10);
    this.mExecutingTasks = new HashMap<>();
  }

  private final UploadFileTask createTask(UploadableData uploadableData, File file) {
    UploadCallback callback = (UploadCallback)new UploadCallback() {
      @Override
      public void onProgress(int currentPcg) {
        uploadableData.setProgress(currentPcg);
        UploadingManager.this.getDelegateOnProcess().invoke(uploadableData);
      }

      @Override
      public void onComplete(String result) {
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
      public void onError(Exception e) {
        UploadingManager.this.removeTask(uploadableData);
        UploadingManager.this.getDelegateOnResult().invoke(uploadableData, null);
      }

      @Override
      public void onCancelled() {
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
