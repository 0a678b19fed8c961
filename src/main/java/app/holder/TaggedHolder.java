/*
 * One class plays many unrelated callback and provider roles, and the int tag decides which role
 * an instance fills. Each constructor sets the tag and puts the target object for that role in
 * value. Each method casts value to the type its role expects, so calling a method that belongs to
 * a different role throws ClassCastException. The roles cover camera quirk lookups, barcode
 * accessors, content-info wrapping, preview surface setup, popup-menu hover delays, permission
 * results, a binder call, capture-session failure cleanup and transport wiring. Apart from tag and
 * value, no state is shared between roles.
 */
package app.holder;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.util.Rational;
import android.view.ContentInfo;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import binder.BaseProxy;
import binder.ParcelWriter;

import builders.TaggedBuilder;

import cameracore.CameraHandle;
import cameracore.CameraQuirk;
import cameracore.HeldSurface;
import cameracore.SlotHolder;
import cameracore.SlotRecord;
import cameracore.TaggedCallback;
import cameracore.TaggedPair;
import cameracore.TaggedTask;

import capture.CaptureSession;
import capture.SessionRepository;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.common.util.concurrent.ListenableFuture;

import content.ContentInfoSource;

import emoji.TextViewEmojiSupport;

import events.Event;

import executors.MainExecutors;

import factories.IndexedFactory;

import function.Transform;

import futures.AsyncTransform;
import futures.CompletionCallback;
import futures.FutureUtils;

import gmsapi.RemoteTask;

import gmsclient.ClientApi;
import gmsclient.RequestParams;
import gmsclient.ServiceClient;
import gmsclient.ServiceProxy;
import gmsclient.TaskResultCallback;

import logging.EventFactory;

import menu.CascadingPopup;
import menu.HoverSelectRunnable;
import menu.MenuCallback;
import menu.MenuItemEntry;
import menu.MenuModel;
import menu.PopupMenuInfo;
import menu.SubMenuModel;

import platform.Features;

import preview.ImplementationMode;
import preview.PreviewHost;
import preview.PreviewImpl;
import preview.StreamStateObserver;
import preview.SurfaceViewImpl;
import preview.TextureViewImpl;
import preview.ViewportInfo;

import providers.CachedProvider;
import providers.Factory;
import providers.InstanceFactory;

import provision.ValueProvider;

import quirk.DeviceQuirks;

import result.ActivityResultCallback;

import shared.TripleHolder;

import surface.SurfaceRequestHandler;
import surface.SurfaceRequestInfo;

import tasks.TaskImpl;
import tasks.TaskSource;

import timing.ClockSource;

import transport.ExecutorFactory;
import transport.TransportComponent;

import vision.BarcodeData;
import vision.BarcodeSource;
import vision.CameraLog;
import vision.ClientType;
import vision.ModelOptions;
import vision.OptionsPayload;
import vision.ThreadCheck;

import widget.ActionMenuHelper;
import widget.MenuHoverListener;
import widget.WidgetCallback;
import widget.WidgetHook;

import wiring.SlotBundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

// Shared implementation whose behaviour depends on the tag; value holds the tag-specific target.
public class TaggedHolder implements AsyncTransform, Factory, SurfaceRequestHandler, RemoteTask, ActivityResultCallback, BarcodeSource, EventFactory, WidgetCallback, MenuHoverListener, MenuCallback, WidgetHook, ContentInfoSource, CompletionCallback {
   public static volatile TaggedHolder instance;
   /**
    * Fixed at construction. The int constructor uses it to choose the starting value, and toString
    * uses it to pick its format.
    */
   public final int tag;
   /**
    * Public and mutable. Its runtime type must match the role of whichever method is called, for
    * example an ArrayList of CameraQuirk for the quirk queries.
    */
   public Object value;

   /**
    * Tag 27 nests a tag-28 holder, whose value is a fresh TaskImpl, so clearPending has to reach
    * through two levels. Tag 29 takes the device's ExtraCroppingQuirk, and every other tag gets an
    * empty HashSet.
    */
   public TaggedHolder(int tag) {
      this.tag = tag;
      switch(tag) {
         case 27:
            this.value = new TaggedHolder(28);
            break;
         case 28:
            this.value = new TaskImpl();
            break;
         case 29:
            // The lookup compares classes exactly, so a subclass of the quirk is not found, and
            // value becomes null when the device has no such quirk.
            ExtraCroppingQuirk quirk = (ExtraCroppingQuirk)DeviceQuirks.quirks.findExactInstance(ExtraCroppingQuirk.class);
            this.value = quirk;
            break;
         default:
            this.value = new HashSet();
      }

   }

   public TaggedHolder(int tag, Object value) {
      this.tag = tag;
      this.value = value;
   }

   /**
    * Value stays null here until a caller assigns it.
    */
   public TaggedHolder(int tag, boolean flag) {
      this.tag = tag;
   }

   /**
    * Tag 7 keeps the preference file as value and uses a marker file in the no-backup directory to
    * detect a restore. The platform leaves that directory out of backups, so a missing marker next
    * to non-empty preferences means the preferences were restored, and they are wiped.
    */
   public TaggedHolder(Context context) {
      this.tag = 7;
      SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
      this.value = preferences;
      File noBackupFilesDir = context.getNoBackupFilesDir();
      File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
      if (!file.exists()) {
         try {
            // The check runs only when this call actually creates the marker. If the file already
            // exists, or createNewFile returns false, the preferences are left as they are.
            if (file.createNewFile()) {
               boolean empty;
               synchronized(this) {
                  empty = preferences.getAll().isEmpty();
               }

               if (!empty) {
                  Log.i("FirebaseMessaging", "App restored, clearing state");
                  synchronized(this) {
                     // commit writes synchronously, so the cleared state is on disk before the
                     // constructor returns.
                     preferences.edit().clear().commit();
                  }
               }
            }
         } catch (IOException exception) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
               Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + exception.getMessage());
            }
         }
      }

   }

   public TaggedHolder(TextView view) {
      this.tag = 24;
      this.value = new TextViewEmojiSupport(view);
   }

   /**
    * The list is copied, so later changes to the caller's list do not affect quirk lookups on this
    * holder.
    */
   public TaggedHolder(List list) {
      this.tag = 2;
      this.value = new ArrayList(list);
   }

   public TaggedHolder(ContentInfo info) {
      this.tag = 19;
      // Forces a NullPointerException here when info is null, rather than later in the accessors.
      info.getClass();
      this.value = info;
   }

   /**
    * Only params are kept; accept later writes them into the binder transaction.
    */
   public TaggedHolder(ClientApi api, RequestParams params) {
      this.tag = 9;
      this.value = params;
   }

   /**
    * Example: a list holding quirks of classes A and B gives "A | B", and an empty list gives an
    * empty string.
    */
   public static String joinClassNames(TaggedHolder holder) {
      ArrayList names = new ArrayList();
      Iterator iterator = ((ArrayList)holder.value).iterator();

      while(iterator.hasNext()) {
         CameraQuirk quirk = (CameraQuirk)iterator.next();
         names.add(quirk.getClass().getSimpleName());
      }

      return String.join(" | ", names);
   }

   /**
    * The transform runs synchronously on the caller's thread. An exception it throws reaches the
    * caller directly instead of being wrapped in the returned future.
    */
   @Override
   public ListenableFuture apply(Object input) {
      return FutureUtils.immediate(((Transform)this.value).apply(input));
   }

   @Override
   public int getFormat() {
      return ((BarcodeData)this.value).format;
   }

   @Override
   public void onSuccess(Object result) {
      Void ignored = (Void)result;
   }

   @Override
   public int getValueType() {
      return ((BarcodeData)this.value).valueType;
   }

   @Override
   public Point[] getCornerPoints() {
      return ((BarcodeData)this.value).cornerPoints;
   }

   /**
    * Reads the package name from the Context held by the InstanceFactory. A null name is rejected,
    * because this provider may not return null.
    */
   @Override
   public Object get() {
      String packageName = ((Context)((InstanceFactory)this.value).instance).getPackageName();
      if (packageName != null) {
         return packageName;
      } else {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
   }

   @Override
   public ClipData getClip() {
      return ((ContentInfo)this.value).getClip();
   }

   @Override
   public ContentInfo getWrapped() {
      return (ContentInfo)this.value;
   }

   @Override
   public int getFlags() {
      return ((ContentInfo)this.value).getFlags();
   }

   /**
    * Off the main thread, the request is re-posted as a TaggedTask to the main executor and this
    * call returns. The real work below always runs on the main thread.
    */
   @Override
   public void onSurfaceRequested(SurfaceRequestInfo request) {
      if (!ThreadCheck.isMainThread()) {
         MainExecutors.of(((PreviewHost)this.value).getContext()).execute(new TaggedTask(14, this, request));
      } else {
         CameraLog.debug("PreviewView", "Surface requested by Preview.");
         CameraHandle camera = request.camera;
         ((PreviewHost)this.value).cameraInfo = camera.getCameraInfo();
         ViewportInfo viewport = ((PreviewHost)this.value).viewport;
         Rect sensorRect = camera.getCameraInfo().getSensorRect();
         viewport.getClass();
         // Rational reduces its fraction, so a 4000x3000 sensor rectangle gives an aspect ratio of
         // 4/3.
         viewport.surfaceAspectRatio = new Rational(sensorRect.width(), sensorRect.height());
         // Only the sensorRect write is done under the viewport lock; the aspect ratio is set
         // before the lock is taken.
         synchronized(viewport) {
            viewport.sensorRect = sensorRect;
         }

         request.setTransformationListener(MainExecutors.of(((PreviewHost)this.value).getContext()), new TaggedCallback(this, camera, request, 8));
         PreviewImpl implementation = ((PreviewHost)this.value).implementation;
         ImplementationMode mode = ((PreviewHost)this.value).mode;
         // The current implementation is reused only when it is a SurfaceViewImpl and no texture
         // view is required. A null implementation, or a TextureViewImpl that is no longer needed,
         // is replaced by a new instance.
         if (!(implementation instanceof SurfaceViewImpl) || PreviewHost.needsTextureView(request, mode)) {
            if (PreviewHost.needsTextureView(request, ((PreviewHost)this.value).mode)) {
               PreviewHost owner = (PreviewHost)this.value;
               TextureViewImpl textureImpl = new TextureViewImpl(owner, owner.transformation);
               // The new texture implementation starts unreleased, with an empty pending-result
               // reference.
               textureImpl.released = false;
               textureImpl.pendingResult = new AtomicReference();
               implementation = textureImpl;
            } else {
               PreviewHost owner = (PreviewHost)this.value;
               implementation = new SurfaceViewImpl(owner, owner.transformation);
            }

            ((PreviewHost)this.value).implementation = implementation;
         }

         PreviewHost host = (PreviewHost)this.value;
         // The observer is built after the implementation is settled, so it binds to the
         // implementation that will actually serve this request. It is then stored in
         // activeObserver and registered on the camera state.
         StreamStateObserver observer = new StreamStateObserver(camera.getCameraInfo(), host.streamState, host.implementation);
         ((PreviewHost)this.value).activeObserver.set(observer);
         camera.getCameraState().addObserver(MainExecutors.of(((PreviewHost)this.value).getContext()), observer);
         ((PreviewHost)this.value).implementation.onSurfaceRequested(request, new TaggedCallback(this, observer, camera, 9));
         PreviewHost view = (PreviewHost)this.value;
         // indexOfChild returns -1 when the overlay is not yet a child, so the overlay is added
         // only once across repeated requests.
         if (view.indexOfChild(view.overlayView) == -1) {
            view = (PreviewHost)this.value;
            view.addView(view.overlayView);
         }

         ((PreviewHost)this.value).getClass();
      }
   }

   @Override
   public void onItemHoverEnter(MenuModel menu, MenuItemEntry item) {
      CascadingPopup popup = (CascadingPopup)this.value;
      Handler handler = popup.handler;
      PopupMenuInfo none = null;
      // A null token removes every pending hover callback, including those posted for other menus,
      // before the new one is scheduled.
      handler.removeCallbacksAndMessages((Object)null);
      ArrayList infos = popup.showingMenus;
      int size = infos.size();
      int index = 0;

      // Linear search for the hovered menu among the showing popups; index becomes -1 when it is
      // not showing, and then nothing is posted.
      while(true) {
         if (index >= size) {
            index = -1;
            break;
         }

         if (menu == ((PopupMenuInfo)infos.get(index)).menu) {
            break;
         }

         ++index;
      }

      // The next popup after the hovered one is passed to the runnable, or null when the hovered
      // menu is the last one showing.
      if (index != -1) {
         index += 1;
         PopupMenuInfo next;
         if (index < infos.size()) {
            next = (PopupMenuInfo)infos.get(index);
         } else {
            next = none;
         }

         HoverSelectRunnable runnable = new HoverSelectRunnable(this, next, item, menu);
         long uptime = SystemClock.uptimeMillis() + 200L;
         // The menu is the token, so onItemHoverExit can cancel just this delayed selection.
         // Example: hovering at uptime 1000 ms schedules it for 1200 ms.
         popup.handler.postAtTime(runnable, menu, uptime);
      }

   }

   /**
    * The map pairs each permission with whether it was granted. Keys and values are read into
    * parallel arrays, relying on a Map iterating keySet and values in the same order. Example: {A:
    * true, B: false} gives results [PERMISSION_GRANTED, PERMISSION_DENIED].
    */
   @Override
   public void onActivityResult(Object result) {
      Map grants = (Map)result;
      String[] permissions = (String[])grants.keySet().toArray(new String[0]);
      ArrayList granted = new ArrayList(grants.values());
      int[] results = new int[granted.size()];

      for(int index = 0; index < granted.size(); ++index) {
         results[index] = ((Boolean)granted.get(index)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
      }

      FragmentManager manager = (FragmentManager)this.value;
      // The oldest pending request is taken from the front of the queue. pollFirst returns null
      // when the queue is empty, and then the result is only logged.
      FragmentManager.LaunchedFragmentInfo info = (FragmentManager.LaunchedFragmentInfo)manager.C.pollFirst();
      if (info == null) {
         Log.w("FragmentManager", "No permissions were requested for " + this);
      } else {
         String who = info.a;
         // The fragment is found by its stored identifier; if it is no longer present, the result
         // is dropped with a warning.
         Fragment fragment = manager.c_2.k(who);
         if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
         } else {
            fragment.onRequestPermissionsResult(info.b, permissions, results);
         }
      }

   }

   /**
    * Only callbacks posted with this menu as token are removed, so pending hover work for other
    * menus survives.
    */
   @Override
   public void onItemHoverExit(MenuModel menu, MenuItemEntry item) {
      ((CascadingPopup)this.value).handler.removeCallbacksAndMessages(menu);
   }

   @Override
   public int getSource() {
      return ((ContentInfo)this.value).getSource();
   }

   // Smallest rectangle that encloses all corner points, or null without points.
   @Override
   public Rect getBoundingBox() {
      Point[] points = ((BarcodeData)this.value).cornerPoints;
      if (points != null) {
         // Start values are extremes, so the first point sets every edge. A non-null array with no
         // points leaves them as they are, giving Rect(MAX, MAX, MIN, MIN). Example: points (1,5)
         // and (4,2) give Rect(1, 2, 4, 5).
         int right = Integer.MIN_VALUE;
         int left = Integer.MAX_VALUE;
         int top = Integer.MAX_VALUE;
         int bottom = Integer.MIN_VALUE;

         for(int index = 0; index < points.length; ++index) {
            Point point = points[index];
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
         }

         return new Rect(left, top, right, bottom);
      } else {
         return null;
      }
   }

   @Override
   public void accept(Object client, Object source) {
      BaseGmsClient gmsClient = (ServiceClient)client;
      TaskSource taskSource = (TaskSource)source;
      TaskResultCallback callback = new TaskResultCallback(taskSource, 1);
      BaseProxy proxy = (ServiceProxy)gmsClient.q();
      RequestParams params = (RequestParams)this.value;
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(proxy.descriptor);
      ParcelWriter.writeBinder(parcel, callback);
      ParcelWriter.writeParcelable(parcel, params);
      parcel.writeStrongBinder(null);
      proxy.transact(parcel, 2);
   }

   @Override
   public String getRawValue() {
      return ((BarcodeData)this.value).rawValue;
   }

   @Override
   public void onFailure(Throwable error) {
      CaptureSession session = (CaptureSession)this.value;
      synchronized(session.lock) {
         List held = session.heldSurfaces;
         if (held != null) {
            // The empty-bodied loop releases each held surface in its update clause. Nulling the
            // list afterwards means a second failure releases nothing twice.
            for(Iterator iterator = held.iterator(); iterator.hasNext(); ((HeldSurface)iterator.next()).release()) {
            }

            session.heldSurfaces = null;
         }
      }

      session.closeTracker.markClosed();
      SessionRepository repository = session.repository;
      Iterator sessions = repository.snapshot().iterator();

      while(sessions.hasNext()) {
         CaptureSession other = (CaptureSession)sessions.next();
         if (other == session) {
            break;
         }

         synchronized(other.lock) {
            List held = other.heldSurfaces;
            if (held != null) {
               for(Iterator iterator = held.iterator(); iterator.hasNext(); ((HeldSurface)iterator.next()).release()) {
               }

               other.heldSurfaces = null;
            }
         }

         other.closeTracker.markClosed();
      }

      synchronized(repository.lock) {
         ((LinkedHashSet)repository.closingSessions).remove(session);
      }
   }

   @Override
   public String toString() {
      // Only tag 19 has its own format, which shows the wrapped ContentInfo; every other tag uses
      // Object.toString.
      switch(this.tag) {
         case 19:
            return "ContentInfoCompat{" + (ContentInfo)this.value + "}";
         default:
            return super.toString();
      }
   }

   /**
    * Requires value to be a Context and wires the transport providers from it. applicationContext
    * must be set before schemaManager reads it, and the same eventStore provider fills several
    * slots of the record, holder and bundle.
    */
   public TransportComponent buildComponent() {
      Context context = (Context)this.value;
      if (context != null) {
         TransportComponent component = new TransportComponent();
         component.executor = CachedProvider.of(ExecutorFactory.instance);
         InstanceFactory contextFactory = new InstanceFactory(context);
         component.applicationContext = contextFactory;
         IndexedFactory creationContext = new IndexedFactory(contextFactory, 0);
         component.backendRegistry = CachedProvider.of(new TaggedPair(4, contextFactory, creationContext));
         InstanceFactory appContext = component.applicationContext;
         component.schemaManager = new IndexedFactory(appContext, 1);
         // A tag-5 holder is used, whose get() returns the package name read from the context
         // factory.
         ValueProvider packageName = CachedProvider.of(new TaggedHolder(5, appContext));
         IndexedFactory schemaManager = component.schemaManager;
         ValueProvider eventStore = CachedProvider.of(new TaggedPair(10, schemaManager, packageName));
         component.eventStore = eventStore;
         ClockSource clock = new ClockSource();
         InstanceFactory storedContext = component.applicationContext;
         TripleHolder scheduler = new TripleHolder(storedContext, eventStore, clock, 9, false);
         ValueProvider executor = component.executor;
         ValueProvider backendRegistry = component.backendRegistry;
         SlotRecord record = new SlotRecord();
         record.first = executor;
         record.second = backendRegistry;
         record.third = scheduler;
         record.fourth = eventStore;
         record.fifth = eventStore;
         SlotHolder holder = new SlotHolder();
         holder.second = storedContext;
         holder.third = backendRegistry;
         holder.fourth = eventStore;
         holder.first = scheduler;
         holder.fifth = executor;
         holder.sixth = eventStore;
         holder.seventh = eventStore;
         SlotBundle bundle = new SlotBundle();
         bundle.first = executor;
         bundle.second = eventStore;
         bundle.third = scheduler;
         bundle.fourth = eventStore;
         component.runtime = CachedProvider.of(new TripleHolder(record, holder, bundle, 4, false));
         return component;
      } else {
         throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
   }

   /**
    * Assumes the tag-27 layout, where value is a tag-28 holder wrapping a TaskImpl, and completes
    * that task with a null result.
    */
   public void clearPending() {
      ((TaskImpl)((TaggedHolder)this.value).value).setResult(null);
   }

   /**
    * isAssignableFrom lets subclasses and implementations of type match, unlike findExactInstance.
    */
   public boolean containsInstanceOf(Class type) {
      Iterator iterator = ((ArrayList)this.value).iterator();

      do {
         if (!iterator.hasNext()) {
            return false;
         }
      } while(!type.isAssignableFrom(((CameraQuirk)iterator.next()).getClass()));

      return true;
   }

   /**
    * Returns the first quirk whose class equals type exactly, or null when none does.
    */
   public CameraQuirk findExactInstance(Class type) {
      Iterator iterator = ((ArrayList)this.value).iterator();

      CameraQuirk quirk;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         quirk = (CameraQuirk)iterator.next();
      } while(quirk.getClass() != type);

      return quirk;
   }

   /**
    * Collects every quirk assignable to type, keeping list order; the result is empty when none
    * match.
    */
   public ArrayList filterInstancesOf(Class type) {
      ArrayList matches = new ArrayList();
      Iterator iterator = ((ArrayList)this.value).iterator();

      while(iterator.hasNext()) {
         CameraQuirk quirk = (CameraQuirk)iterator.next();
         if (type.isAssignableFrom(quirk.getClass())) {
            matches.add(quirk);
         }
      }

      return matches;
   }

   @Override
   public Event create() {
      SlotHolder holder = new SlotHolder();
      // The client type is chosen from the platform feature check, and the held ModelOptions go
      // into the options payload.
      holder.fourth = Features.isThick() ? ClientType.TYPE_THICK : ClientType.TYPE_THIN;
      TaggedBuilder builder = new TaggedBuilder(19);
      builder.value = (ModelOptions)this.value;
      holder.fifth = new OptionsPayload(builder);
      return new Event(holder, 0);
   }

   @Override
   public void onMenuClosed(menu.MenuBuilder menu, boolean allMenusClosing) {
      // Closing a submenu also closes the whole root menu of its parent before the helper's
      // callback is told.
      if (menu instanceof SubMenuModel) {
         ((SubMenuModel)menu).parentMenu.getRootMenu().close(false);
      }

      MenuCallback callback = ((ActionMenuHelper)this.value).callback;
      if (callback != null) {
         callback.onMenuClosed(menu, allMenusClosing);
      }

   }

   @Override
   public boolean onOpenSubMenu(menu.MenuBuilder subMenu) {
      ActionMenuHelper helper = (ActionMenuHelper)this.value;
      // The helper's own menu is never reported as an opened submenu. Other submenus go to the
      // callback, and false is returned when no callback is set.
      if (subMenu == helper.menu) {
         return false;
      } else {
         ((SubMenuModel)subMenu).item.getClass();
         helper.getClass();
         MenuCallback callback = helper.callback;
         boolean handled;
         if (callback != null) {
            handled = callback.onOpenSubMenu(subMenu);
         } else {
            handled = false;
         }

         return handled;
      }
   }
}
