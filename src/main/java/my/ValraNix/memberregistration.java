/*
 * Runs the member-registration screen: the Android activity lifecycle is forwarded as events to
 * static handlers that validate the form, check the database for duplicates and save a new member.
 * The activity methods keep one live instance in mostCurrent, build the shared processBA once, and
 * wait until the first layout pass before they raise globals, activity_create and activity_resume,
 * in that order. Each handler that must wait for a network reply, a dialog or a delay runs as a
 * ResumableSub state machine. The sub stores its next state and returns, and its resume is called
 * again with the awaited event's arguments. Database calls go through a fresh dbrequestmanager per
 * query, and the three registration inserts travel as one batch held in globals._dtlloanbooking.
 */
package my.ValraNix;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Bridges the Activity callbacks to the B4A runtime: every callback first passes through
 * processBA.runHook or raises a named event. Most of the screen's state lives in static fields, so
 * it is shared by whichever instance is current.
 */
public class memberregistration extends Activity implements B4AActivity{
	/**
	 * Instance that the static handlers act on. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set. Code that runs later, such as afterFirstLayout or ResumeMessage,
	 * checks it to see whether its own instance is still the current one.
	 */
	public static memberregistration mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width, so the first-layout work runs
	 * once per onCreate; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the FirstTime argument of activity_create, then cleared, so only the first
	 * creation in the process sees true.
	 */
	static boolean isFirst = true;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    BA activityBA;
    BALayout layout;
    /**
     * Null means not yet looked up. The first key event caches whether activity_keypress or
     * activity_keyup exists, so later key presses skip the lookup.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries, and
	 * afterFirstLayout invalidates the menu so that happens after activity_create has added them.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Process-wide runtime context for this activity class. It is built once on the first onCreate
	 * and reused by later instances and by all the static handlers below.
	 */
	public static BA processBA;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first creation builds processBA, loads the handler table and sets the density scale.
        // Later creations reuse processBA and only finish a stale previous instance.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "my.ValraNix", "my.ValraNix.memberregistration");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);

        } else {
            if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (memberregistration).");
					p.finish();
				}
			}
		}
        // Marked paused until afterFirstLayout has run activity_create, so events that arrive in
        // between are not treated as coming from a running activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the activity-level BA of any earlier instance; afterFirstLayout installs a new one
		// for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well; when the helper returns true, the layout
        // poll is started here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
    /**
     * Runs once the layout has a size. It builds this instance's BA, resets view ids and wrappers,
     * initialises process and activity globals, raises activity_create and then activity_resume.
     * The globals must come first because _activity_create calls methods on the wrappers that
     * _globals creates.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll was waiting, and then
        // this stale one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "my.ValraNix", "my.ValraNix.memberregistration");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity BA, so views from the layout are
        // numbered afresh.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "my.ValraNix.memberregistration", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (memberregistration) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// The event handler may have started or finished another activity, so mostCurrent is
		// checked again before the resume step runs.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memberregistration) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items added during activity_create only appear after the menu is rebuilt, so
        // invalidateOptionsMenu is invoked by reflection on API 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Builds the menu from menuItems. An example: AddMenuItem("New Entry","mnuNew") becomes an
	 * entry whose click raises "mnunew_click", which reaches _mnunew_click. A hook that returns
	 * true takes over the whole menu, and with no items the method returns false, so no menu is
	 * shown.
	 */
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is only enabled when a handler for
            // activity_actionbarhomeclick exists, which matches the event that
            // onOptionsItemSelected raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Asks for the item in the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lower-cased with the library culture, so the menu event names must
            // match the lower-case handler names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button is raised as activity_actionbarhomeclick.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returns true in every case, so the menu is shown whether or not a hook changed it.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists, which saves a dispatch on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item; it raises "<eventname>_click" with the item title as the sender
	 * and consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return memberregistration.class;
	}
    /**
     * Gives the hook the first chance at the key. When activity_keypress exists, the Back key on
     * API 18 and later is handled on a later message-loop pass and reported as consumed at once,
     * while other keys are decided synchronously. With no handler the method returns false and the
     * platform default applies.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is deferred so the event handler runs outside the key-down dispatch; because
			// true is returned now, the default Back action is held back until runDirectly
			// decides.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	/**
	 * Runs the activity_keypress handler for a key code. The handler returning true, or no value
	 * at all (null), counts as consumed. Returning false for Back finishes the activity by hand,
	 * because the default Back handling was already suppressed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back with a handler result of false ends the screen here, since the system's own
				// Back handling never ran for this key.
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (onKeyDownHandler(keyCode, event))
            return true;
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same order as key-down without the deferral: the hook first, then the cached check for
     * activity_keyup, where a null or true result consumes the key and false falls through to the
     * default.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent later returns the newest intent rather than the
		// one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null before afterFirstLayout has run, and then activity_pause is
        // never raised for this instance.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memberregistration) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memberregistration) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause the pause event is still raised, but the activity stays marked running
        // and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance no longer needs to be finished by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before the deferred resume message checks mostCurrent.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterFirstLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }        
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume so activity_resume runs on a later message-loop pass. It holds the
     * instance weakly and does nothing if another instance, or none, has become current by then.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            memberregistration mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memberregistration) Resume **");
            // The activity is checked again after marking the process unpaused, in case the
            // current instance changed in between.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Polls every 5 ms until the layout has a width. It then pins the layout params to the
     * measured size, sets afterFirstLayout so later runs stop at once, and calls afterFirstLayout
     * on the current instance.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of zero means the first layout pass has not happened yet, so the poll is
			// posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the layout params so later size changes do not
			// resize the root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is forwarded to processBA for dispatch; the hook receives only the two codes
		// and not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which reaches _globals and creates every view wrapper of this
     * activity.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // grantResults[i] holds the outcome for permissions[i]. For example, two permissions with only
    // the first granted raise (permissions[0], true) and then (permissions[1], false).
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // Each permission raises its own activity_permissionresult event.
        if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }
    
}

/**
 * Wrappers for the screen's views and helpers. They are null until _globals creates empty
 * wrappers, and the layouts loaded in _activity_create attach them to real views. The spinner
 * pairs (_cbsubproject/_cbsubprojectid, _cbgroupname/_cbgroupid, _cbstatus/_cbstatuscode) are
 * filled in step, so one index picks a name and its code.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public my.ValraNix.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public my.ValraNix.b4xdatetemplate _datetemplate = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmainmemberprofile = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmemberbiodata = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabmemberdetails = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbasicinfor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblaccountno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmemberno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblidno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtidno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfirstname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtfirstnames = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsurname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsurname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblgender = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbgender = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmaritalstatus = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbmaritalstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblseldateofbirth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldateofbirth = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselectdob = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblphonenumber = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtphonenumber = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpinnumber = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpinnumber = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubproject = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbsubproject = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblgroupname = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbgroupname = null;
public anywheresoftware.b4a.objects.LabelWrapper _status = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbstatus = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbstatuscode = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbsubprojectid = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbgroupid = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbasicinfor2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcounty = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cbcounty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresidentialarea = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtresidentialarea = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblemailaddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtemailaddress = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsaveregistration = null;
public b4a.example.dateutils _dateutils = null;
public my.ValraNix.main _main = null;
public my.ValraNix.globals _globals = null;
public my.ValraNix.memberloanschedule _memberloanschedule = null;
public my.ValraNix.memberloansinservice _memberloansinservice = null;
public my.ValraNix.memberprofile _memberprofile = null;
public my.ValraNix.memberstatement _memberstatement = null;
public my.ValraNix.newinst2 _newinst2 = null;
public my.ValraNix.staffmaindashboard_b _staffmaindashboard_b = null;
public my.ValraNix.staffmaindashboard _staffmaindashboard = null;
public my.ValraNix.groupmembersloanbalances _groupmembersloanbalances = null;
public my.ValraNix.officemaindashboard _officemaindashboard = null;
public my.ValraNix.scaleviews _scaleviews = null;
public my.ValraNix.staffloanapproval _staffloanapproval = null;
public my.ValraNix.staffotplogin _staffotplogin = null;
public my.ValraNix.staffpasswordlogin _staffpasswordlogin = null;
public my.ValraNix.starter _starter = null;
public my.ValraNix.verifyotp _verifyotp = null;
public my.ValraNix.members_register _members_register = null;
public my.ValraNix.httputils2service _httputils2service = null;
public my.ValraNix.xuiviewsutils _xuiviewsutils = null;
/**
 * Fills the screen with a panel holding lytMemberRegistration, adds the New Entry and Exit menu
 * items, loads the two tab pages, and prepares the date dialog hosted on the activity view. The
 * form starts empty and disabled; only _createnewentry, reached from mnuNew or after a successful
 * save, fills the spinners and enables the panels.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._pnlmainmemberprofile.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmainmemberprofile.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlmainmemberprofile.LoadLayout("lytMemberRegistration",mostCurrent.activityBA);
// spacing of 10dip scaled to the screen width
scaleviews._space = (int) ((double) anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*scaleviews._getscalex(mostCurrent.activityBA));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("New Entry"),"mnuNew");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Exit Member Reg"),"mnuExit");
mostCurrent._tabmemberdetails.LoadLayout("lytBasicInfo_Registration",BA.ObjectToCharSequence("Basic Infor"));
mostCurrent._tabmemberdetails.LoadLayout("lytBasicInfo2_Registration",BA.ObjectToCharSequence("Other Infor"));
// The activity root is wrapped as a B4XView so the dialog can draw over the whole screen.
mostCurrent._base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject());
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
mostCurrent._dialog._title = "Select Date";
// The date template is initialised here before its date and year limits are set below.
mostCurrent._datetemplate._initialize(mostCurrent.activityBA);
// members must be between 18 and 90 years old
int _minyear = main._yearcode-90;
int _maxyear = main._yearcode-18;
// With main._yearcode as Y, the picker allows years Y-90 to Y-18 and opens on 1 January of year
// Y-18.
mostCurrent._datetemplate._setdate(dateutils._setdate(mostCurrent.activityBA,_maxyear,(int) (1),(int) (1)));
mostCurrent._datetemplate._minyear = _minyear;
mostCurrent._datetemplate._maxyear = _maxyear;
// The fields are emptied and both pages disabled, so nothing can be typed until a new entry is
// started.
_clearentries();
_setpanelenabled(mostCurrent._pnlbasicinfor,false);
_setpanelenabled(mostCurrent._pnlbasicinfor2,false);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Each click creates a new state machine; it runs synchronously up to its first message box or
 * network wait and then returns.
 */
public static void  _btnsaveregistration_click() throws Exception{
ResumableSub_btnSaveRegistration_Click rsub = new ResumableSub_btnSaveRegistration_Click(null);
rsub.resume(processBA, null);
}
/**
 * Saves one member. It trims the text fields, checks each field in a fixed order, and stops at the
 * first failure after showing a message and focusing that field. It then asks the server whether
 * the ID number, phone number or PIN is already used, converts the date of birth and asks for
 * confirmation. Three insert commands are sent as one batch, the new account number is read back,
 * and the user is offered another entry.
 */
public static class ResumableSub_btnSaveRegistration_Click extends BA.ResumableSub {
public ResumableSub_btnSaveRegistration_Click(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
BA.IterableList group193;
int groupLen193;
int index193;
my.ValraNix.dbrequestmanager _req = null;
my.ValraNix.main._dbcommand _cmd = null;
my.ValraNix.httpjob _j = null;
my.ValraNix.main._dbresult _res = null;
long _ticks = 0L;
String _strdob = "";
int _result = 0;
String _strnewmemno = "";
Object _membersaved = null;
my.ValraNix.main._dbresult _nlresult3 = null;
Object[] _records = null;
String _strm = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The trimmed text is written back to the fields, so the length checks below and the values sent
// to the server both see it without surrounding spaces.
mostCurrent._txtidno.setText(BA.ObjectToCharSequence(mostCurrent._txtidno.getText().trim()));
mostCurrent._txtfirstnames.setText(BA.ObjectToCharSequence(mostCurrent._txtfirstnames.getText().trim()));
mostCurrent._txtsurname.setText(BA.ObjectToCharSequence(mostCurrent._txtsurname.getText().trim()));
mostCurrent._txtphonenumber.setText(BA.ObjectToCharSequence(mostCurrent._txtphonenumber.getText().trim()));
mostCurrent._txtpinnumber.setText(BA.ObjectToCharSequence(mostCurrent._txtpinnumber.getText().trim()));
mostCurrent._txtresidentialarea.setText(BA.ObjectToCharSequence(mostCurrent._txtresidentialarea.getText().trim()));
mostCurrent._txtemailaddress.setText(BA.ObjectToCharSequence(mostCurrent._txtemailaddress.getText().trim()));
// The first tab is brought into view while its fields are checked; state 46 moves to the second
// tab before county, residence and email are checked.
mostCurrent._tabmemberdetails.ScrollTo((int) (0),true);
break;

case 1:
this.state = 4;
// Minimum lengths, in characters, used by this check sequence: ID 6, first names 6, surname 1,
// date-of-birth label 5, phone 12, PIN 5, residence 4, email 8. For example, an ID of "12345" has
// length 5 and fails here.
if (mostCurrent._txtidno.getText().length()<6) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("ERROR: ID Number you have entered has less digits, seems to be invalid.\nRecheck your entries to confirm."),BA.ObjectToCharSequence("Invalid ID No!!"));
mostCurrent._txtidno.RequestFocus();
// Returning without going back to the loop abandons this instance; the next Save click starts a
// fresh one from state 0.
return;

case 4:
this.state = 7;
// A selected index below 1 means the blank item that _createnewentry puts at index 0 is chosen, or
// nothing is selected at all.
if (mostCurrent._cbtitle.getSelectedIndex()<1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member Title before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbtitle.RequestFocus();
return;

case 7:
this.state = 10;
if (mostCurrent._txtfirstnames.getText().length()<6) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("ERROR: First Names has less or no input.\nRecheck your entries to confirm."),BA.ObjectToCharSequence("Invalid Input!!"));
mostCurrent._txtfirstnames.RequestFocus();
return;

case 10:
this.state = 13;
if (mostCurrent._txtsurname.getText().length()<1) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("ERROR: SurName has NO input.\nRecheck your entries to confirm."),BA.ObjectToCharSequence("Invalid Input!!"));
mostCurrent._txtsurname.RequestFocus();
return;

case 13:
this.state = 16;
if (mostCurrent._cbgender.getSelectedIndex()<1) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member Gender before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbgender.RequestFocus();
return;

case 16:
this.state = 19;
if (mostCurrent._cbmaritalstatus.getSelectedIndex()<1) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member Marital Status before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbmaritalstatus.RequestFocus();
return;

case 19:
this.state = 22;
// The label holds text only after a date passed the age check in the date picker, so a blank label
// fails the length test.
if (mostCurrent._lbldateofbirth.getText().length()<5) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("ERROR: DOB has NO input.\nRecheck your entries to confirm."),BA.ObjectToCharSequence("Invalid Input!!"));
mostCurrent._btnselectdob.RequestFocus();
return;

case 22:
this.state = 25;
if (mostCurrent._txtphonenumber.getText().length()<12) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("ERROR: Mobile Number should have 254 and not less than 12 digits.\nRecheck your entries to confirm."),BA.ObjectToCharSequence("Invalid Input!!"));
mostCurrent._txtphonenumber.RequestFocus();
return;

case 25:
this.state = 28;
if (mostCurrent._txtpinnumber.getText().length()<5) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("ERROR: PIN Number has NO input.\nRecheck your entries to confirm."),BA.ObjectToCharSequence("Invalid Input!!"));
mostCurrent._txtpinnumber.RequestFocus();
return;

case 28:
this.state = 31;
if (mostCurrent._cbsubproject.getSelectedIndex()<1) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member Project Name before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbsubproject.RequestFocus();
return;

case 31:
this.state = 34;
// The hidden id spinners are checked as well as the visible names; the item-click handlers keep
// them on the same index.
if (mostCurrent._cbsubprojectid.getSelectedIndex()<1) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member Project Name before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbsubproject.RequestFocus();
return;

case 34:
this.state = 37;
if (mostCurrent._cbgroupname.getSelectedIndex()<1) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member Group Name before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbgroupname.RequestFocus();
return;

case 37:
this.state = 40;
if (mostCurrent._cbgroupid.getSelectedIndex()<1) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member Group Name before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbgroupname.RequestFocus();
return;

case 40:
this.state = 43;
if (mostCurrent._cbstatus.getSelectedIndex()<1) { 
this.state = 42;
}
break;

case 42:
this.state = 43;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member STATUS before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbstatus.RequestFocus();
return;

case 43:
this.state = 46;
if (mostCurrent._cbstatuscode.getSelectedIndex()<1) { 
this.state = 45;
}
break;

case 45:
this.state = 46;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member STATUS before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbstatus.RequestFocus();
return;

case 46:
this.state = 47;
mostCurrent._tabmemberdetails.ScrollTo((int) (1),true);
break;

case 47:
this.state = 50;
if (mostCurrent._cbcounty.getSelectedIndex()<1) { 
this.state = 49;
}
break;

case 49:
this.state = 50;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Select new member County before Saving!!"),BA.ObjectToCharSequence("Error.."));
mostCurrent._cbcounty.RequestFocus();
return;

case 50:
this.state = 53;
if (mostCurrent._txtresidentialarea.getText().length()<4) { 
this.state = 52;
}
break;

case 52:
this.state = 53;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("ERROR: Residence name has NO input.\nRecheck your entries to confirm."),BA.ObjectToCharSequence("Invalid Input!!"));
mostCurrent._txtresidentialarea.RequestFocus();
return;

case 53:
this.state = 56;
if (mostCurrent._txtemailaddress.getText().length()<8) { 
this.state = 55;
}
break;

case 55:
this.state = 56;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("ERROR: Email Address has NO input.\nRecheck your entries to confirm."),BA.ObjectToCharSequence("Invalid Input!!"));
mostCurrent._txtemailaddress.RequestFocus();
return;

case 56:
// check that the ID number is not already registered
this.state = 57;
// Duplicate check: a query keyed by the entered ID number is sent, the sub waits for jobdone, and
// on success it decodes the reply and waits for req_result. One or more rows means the ID number
// is taken, and the save stops.
_req = _createrequest();
_cmd = _createcommand("select_verify_idno",new Object[]{mostCurrent._txtidno.getText()});
Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,(int) (0),Common.Null));
// State 131 is the resume point; when jobdone fires, result[0] holds the finished job.
this.state = 131;
return;
case 131:
this.state = 57;
_j = (my.ValraNix.httpjob) result[0];
break;

case 57:
this.state = 66;
if (_j._success) { 
this.state = 59;
}else {
this.state = 65;
}
break;

case 59:
this.state = 60;
// The reply is decoded without blocking; the manager raises req_result, which resumes the sub with
// the decoded result.
_req._handlejobasync(_j,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 132;
return;
case 132:
this.state = 60;
_res = (my.ValraNix.main._dbresult) result[0];
break;

case 60:
this.state = 63;
// Any returned row is enough to count as a duplicate; an empty result lets the save go on to the
// phone check.
if (_res.Rows.getSize()>0) { 
this.state = 62;
}
break;

case 62:
this.state = 63;
_j._release();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Another member is already registered using ID No "+mostCurrent._txtidno.getText()+"!!"),BA.ObjectToCharSequence("Duplicate Entry..!!"));
return;

case 63:
this.state = 66;
_j._release();
break;

case 65:
this.state = 66;
_j._release();
// A failed request also stops the save, so a registration cannot pass a check that never ran.
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: Failed to verify ID NO duplication "+_j._errormessage),true);
return;

case 66:
// check that the mobile number is not already registered
this.state = 67;
_req = _createrequest();
_cmd = _createcommand("select_verify_phoneno",new Object[]{mostCurrent._txtphonenumber.getText()});
Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,(int) (0),Common.Null));
this.state = 133;
return;
case 133:
this.state = 67;
_j = (my.ValraNix.httpjob) result[0];
break;

case 67:
this.state = 76;
if (_j._success) { 
this.state = 69;
}else {
this.state = 75;
}
break;

case 69:
this.state = 70;
_req._handlejobasync(_j,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 134;
return;
case 134:
this.state = 70;
_res = (my.ValraNix.main._dbresult) result[0];
break;

case 70:
this.state = 73;
if (_res.Rows.getSize()>0) { 
this.state = 72;
}
break;

case 72:
this.state = 73;
_j._release();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Another member is already registered using Mobile Number "+mostCurrent._txtphonenumber.getText()+"!!"),BA.ObjectToCharSequence("Duplicate Entry..!!"));
return;

case 73:
this.state = 76;
_j._release();
break;

case 75:
this.state = 76;
_j._release();
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: Failed to verify Mobile NO duplication "+_j._errormessage),true);
return;

case 76:
// check that the PIN number is not already registered
this.state = 77;
_req = _createrequest();
_cmd = _createcommand("select_verify_pinno",new Object[]{mostCurrent._txtpinnumber.getText()});
Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,(int) (0),Common.Null));
this.state = 135;
return;
case 135:
this.state = 77;
_j = (my.ValraNix.httpjob) result[0];
break;

case 77:
this.state = 86;
if (_j._success) { 
this.state = 79;
}else {
this.state = 85;
}
break;

case 79:
this.state = 80;
_req._handlejobasync(_j,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 136;
return;
case 136:
this.state = 80;
_res = (my.ValraNix.main._dbresult) result[0];
break;

case 80:
this.state = 83;
if (_res.Rows.getSize()>0) { 
this.state = 82;
}
break;

case 82:
this.state = 83;
_j._release();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Another member is already registered using PIN Number "+mostCurrent._txtpinnumber.getText()+"!!"),BA.ObjectToCharSequence("Duplicate Entry..!!"));
return;

case 83:
this.state = 86;
_j._release();
break;

case 85:
this.state = 86;
_j._release();
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: Failed to verify PIN NO duplication "+_j._errormessage),true);
return;

case 86:
this.state = 87;
// The label holds day-month-year text, written by the date picker. It is parsed with that format
// and printed as year-month-day for the insert, and MM/dd/yyyy is restored as the format the rest
// of this file expects.
DateTime.setDateFormat("dd-MM-yyyy");
_ticks = DateTime.DateParse(mostCurrent._lbldateofbirth.getText());
DateTime.setDateFormat("yyyy-MM-dd");
_strdob = DateTime.Date(_ticks);
DateTime.setDateFormat("MM/dd/yyyy");
// The pending box is kept in main._msgresp and the sub waits for its msgbox_result, which returns
// the button code.
main._msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("Confirm New Member Registration?"),BA.ObjectToCharSequence("Register New Member?"),"Yes","","No",Common.LoadBitmap(File.getDirAssets(),"EaglePesaicon.png"));
Common.WaitFor("msgbox_result", processBA, this, main._msgresp);
this.state = 137;
return;
case 137:
this.state = 87;
_result = (Integer) result[0];
break;

case 87:
this.state = 90;
// Only Yes goes on to the inserts; No, or a box dismissed with Back, stops the save here.
if (_result!=B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 89;
}
break;

case 89:
this.state = 90;
return;

case 90:
this.state = 91;
// The shared command list is reset, so the batch holds only this registration's commands.
globals._dtlloanbooking.Initialize();
globals._dtlloanbooking.Clear();
_strnewmemno = "";
// Parameters are positional and must follow the order the server's insert_member_registration
// command expects; the ID number fills several positions and the full name is first and last name
// joined by a space.
_cmd = _createcommand("insert_member_registration",new String[]{mostCurrent._txtidno.getText(),mostCurrent._cbtitle.getSelectedItem(),mostCurrent._txtidno.getText(),mostCurrent._txtidno.getText(),mostCurrent._txtfirstnames.getText(),mostCurrent._txtsurname.getText(),mostCurrent._cbgender.getSelectedItem(),mostCurrent._cbmaritalstatus.getSelectedItem(),_strdob,mostCurrent._txtphonenumber.getText(),mostCurrent._txtpinnumber.getText(),mostCurrent._cbsubprojectid.getSelectedItem(),mostCurrent._cbgroupid.getSelectedItem(),mostCurrent._cbstatuscode.getSelectedItem(),mostCurrent._txtphonenumber.getText(),mostCurrent._cbcounty.getSelectedItem(),mostCurrent._txtemailaddress.getText(),"BUSINESS PERSON","68000","MERU",mostCurrent._txtidno.getText(),mostCurrent._txtfirstnames.getText()+" "+mostCurrent._txtsurname.getText(),"N","New Member"});
globals._dtlloanbooking.Add(_cmd);
_cmd = _createcommand("insert_All_Coop_Members",new String[]{mostCurrent._txtfirstnames.getText()+" "+mostCurrent._txtsurname.getText()});
globals._dtlloanbooking.Add(_cmd);
_cmd = _createcommand("insert_App_Coop_Members",new String[]{mostCurrent._txtidno.getText()});
globals._dtlloanbooking.Add(_cmd);
break;

case 91:
this.state = 94;
// An uninitialised or empty list stops here with a log line and a toast, so no empty batch is
// sent.
if (!(globals._dtlloanbooking.IsInitialized() && globals._dtlloanbooking.getSize()!=0)) { 
this.state = 93;
}
break;

case 93:
this.state = 94;
Common.LogImpl("313697238","List is empty or uninitialized!",0);
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: List is empty or uninitialized!"),true);
return;

case 94:
this.state = 95;
// _insertrecords sends the list as one batch; the complete event resumes the sub with true on
// success and false on failure.
Common.WaitFor("complete", processBA, this, _insertrecords());
this.state = 138;
return;
case 138:
this.state = 95;
_membersaved = result[0];
break;

case 95:
this.state = 130;
// Only a value equal to true counts as saved; false leads to the failure dialog at state 125.
if (_membersaved.equals(true)) { 
this.state = 97;
}else {
this.state = 125;
}
break;

case 97:
this.state = 98;
// The list is reset after a successful insert, so a later batch does not resend these commands.
globals._dtlloanbooking.Initialize();
globals._dtlloanbooking.Clear();
// A non-cancellable progress dialog is shown, then the 50 ms sleep yields to the message loop
// before the account-number query.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Confirming Member Account Details..."),false);
Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 139;
return;
case 139:
// fetch the account number assigned to the new member
this.state = 98;
_req = _createrequest();
_cmd = _createcommand("select_newMember_AccNo",new Object[]{mostCurrent._txtidno.getText()});
Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,(int) (0),Common.Null));
this.state = 140;
return;
case 140:
this.state = 98;
_j = (my.ValraNix.httpjob) result[0];
break;

case 98:
this.state = 113;
if (_j._success) { 
this.state = 100;
}
break;

case 100:
this.state = 101;
_req._handlejobasync(_j,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 141;
return;
case 141:
this.state = 101;
_res = (my.ValraNix.main._dbresult) result[0];
break;

case 101:
this.state = 112;
if (_res.Rows.getSize()>0) { 
this.state = 103;
}
break;

case 103:
this.state = 104;
break;

case 104:
this.state = 111;
// The rows are decoded again with _handlejob only for jobs named "DBRequest"; any other job leaves
// _strnewmemno empty.
if (_j._jobname.equals("DBRequest")) { 
this.state = 106;
}
break;

case 106:
this.state = 107;
_nlresult3 = _req._handlejob(_j);
break;

case 107:
this.state = 110;
// Every row is visited and each overwrites _strnewmemno, so when several rows match, the last
// row's SaccoMemNo is kept.
group193 = _nlresult3.Rows;
index193 = 0;
groupLen193 = group193.getSize();
this.state = 142;
break;

case 142:
this.state = 110;
if (index193 < groupLen193) {
this.state = 109;
_records = (Object[]) group193.Get(index193);
}
break;

case 109:
this.state = 143;
// Columns maps a column name to its index in the row array; that index picks the SaccoMemNo value
// from the row.
_strnewmemno = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlresult3.Columns.Get("SaccoMemNo")))]);
break;

case 143:
this.state = 142;
index193++;
break;

case 110:
this.state = 111;
_j._release();
break;

case 111:
this.state = 112;
break;

case 112:
this.state = 113;
_j._release();
break;

case 113:
this.state = 114;
_j._release();
Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 144;
return;
case 144:
this.state = 114;
Common.ProgressDialogHide();
globals._dtlloanbooking.Initialize();
globals._dtlloanbooking.Clear();
_strm = "";
break;

case 114:
this.state = 119;
// An example: a non-empty _strnewmemno gives the message with the account number, while a failed
// or empty lookup gives "New Member registered!!".
if (_strnewmemno.length()>0) { 
this.state = 116;
}else {
this.state = 118;
}
break;

case 116:
this.state = 119;
_strm = "New Member registered and assigned Account Number "+_strnewmemno+"!!";
break;

case 118:
this.state = 119;
_strm = "New Member registered!!";
break;

case 119:
this.state = 120;
Common.WaitFor("msgbox_result", processBA, this, B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence(_strm+".\nDo you want to add another New Member?"),BA.ObjectToCharSequence("Registration Successfull..."),"Yes","","No",Common.LoadBitmap(File.getDirAssets(),"EaglePesaicon.png")));
this.state = 145;
return;
case 145:
this.state = 120;
_result = (Integer) result[0];
break;

case 120:
this.state = 123;
// Yes clears the form and reloads the lists for another member; either answer ends with the first
// tab shown.
if (_result==B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 122;
}
break;

case 122:
this.state = 123;
_clearentries();
_createnewentry();
break;

case 123:
this.state = 130;
mostCurrent._tabmemberdetails.ScrollTo((int) (0),true);
return;

case 125:
this.state = 126;
// After a failed batch the list is cleared as well, so a retry builds its commands from scratch;
// both dialog answers end the save.
globals._dtlloanbooking.Initialize();
globals._dtlloanbooking.Clear();
Common.WaitFor("msgbox_result", processBA, this, B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("Member Registration Failed, Kindly retry Saving again."),BA.ObjectToCharSequence("Registration Failed..."),"OK","","",Common.LoadBitmap(File.getDirAssets(),"EaglePesaicon.png")));
this.state = 146;
return;
case 146:
this.state = 126;
_result = (Integer) result[0];
break;

case 126:
this.state = 129;
if (_result==B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 128;
}
break;

case 128:
this.state = 129;
return;

case 129:
this.state = 130;
return;

case 130:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Each click starts a new picker state machine that suspends while the date dialog is open.
 */
public static void  _btnselectdob_click() throws Exception{
ResumableSub_btnSelectDOB_Click rsub = new ResumableSub_btnSelectDOB_Click(null);
rsub.resume(processBA, null);
}
/**
 * Shows the date template with only a CANCEL button label. On the positive result it turns the
 * picked date into day-month-year text and rejects dates less than 18 years ago, where a year
 * counts as 365.25 days: 86,400,000 ms × 365.25 × 18 = 568,036,800,000 ms before now.
 */
public static class ResumableSub_btnSelectDOB_Click extends BA.ResumableSub {
public ResumableSub_btnSelectDOB_Click(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
int _result = 0;
String _inputdate = "";
String _formatteddate = "";
long _ticks = 0L;
long _eighteenyearsago = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog's complete event resumes the sub with the button code; any result other than positive
// ends it without touching the label.
Common.WaitFor("complete", processBA, this, mostCurrent._dialog._showtemplate(mostCurrent._datetemplate,"","","CANCEL"));
this.state = 11;
return;
case 11:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 10;
if (_result==B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The picked ticks are printed with the current format and parsed back with MM/dd/yyyy, so the
// round trip only works while MM/dd/yyyy is the active format.
_inputdate = DateTime.Date(mostCurrent._datetemplate._getdate());
_formatteddate = "";
DateTime.setDateFormat("MM/dd/yyyy");
_ticks = DateTime.DateParse(_inputdate);
DateTime.setDateFormat("dd-MM-yyyy");
_formatteddate = DateTime.Date(_ticks);
// 18 years of 365.25 days
_eighteenyearsago = (long) (DateTime.getNow()-DateTime.TicksPerDay*365.25*18);
break;

case 4:
this.state = 9;
// A birth date later than the cut-off means the member is under 18; the label is blanked, so the
// Save check on its length fails.
if (_ticks>_eighteenyearsago) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
mostCurrent._lbldateofbirth.setText(BA.ObjectToCharSequence(""));
Common.ToastMessageShow(BA.ObjectToCharSequence("The Date Of Birth MUST be of 18 years and more!!"),false);
break;

case 8:
this.state = 9;
mostCurrent._lbldateofbirth.setText(BA.ObjectToCharSequence(_formatteddate));
break;

case 9:
this.state = 10;
// MM/dd/yyyy is put back after either branch, so other date code in this file sees the same
// format.
DateTime.setDateFormat("MM/dd/yyyy");
break;

case 10:
this.state = -1;
break;
            }
        }
    }
}
/**
 * The id spinner follows the name spinner by index. For example, picking the group at index 3
 * selects index 3 in _cbgroupid, whose item is that group's RowNo.
 */
public static String  _cbgroupname_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cbgroupid.setSelectedIndex(mostCurrent._cbgroupname.getSelectedIndex());
return "";
}
/**
 * Keeps _cbstatuscode on the same index as _cbstatus, so the selected code matches the selected
 * name.
 */
public static String  _cbstatus_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cbstatuscode.setSelectedIndex(mostCurrent._cbstatus.getSelectedIndex());
return "";
}
/**
 * Keeps the subproject id in step with the chosen name, resets both group spinners to one blank
 * item, and reloads the groups for the new subproject behind a progress dialog.
 */
public static void  _cbsubproject_itemclick(int _position,Object _value) throws Exception{
ResumableSub_cbSubProject_ItemClick rsub = new ResumableSub_cbSubProject_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
public static class ResumableSub_cbSubProject_ItemClick extends BA.ResumableSub {
public ResumableSub_cbSubProject_ItemClick(my.ValraNix.memberregistration parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
my.ValraNix.memberregistration parent;
int _position;
Object _value;
Object _subsdone = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
mostCurrent._cbsubprojectid.setSelectedIndex(mostCurrent._cbsubproject.getSelectedIndex());
// The old groups are removed first, so groups of the previous subproject cannot remain selectable.
mostCurrent._cbgroupname.Clear();
mostCurrent._cbgroupid.Clear();
mostCurrent._cbgroupname.Add("");
mostCurrent._cbgroupid.Add("");
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Groups..."),false);
// The short sleep returns to the message loop so the progress dialog can appear before the request
// starts.
Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 1;
return;
case 1:
this.state = -1;
// _loadprojectgroups reads the subproject id that was just synchronised, so the id must be set
// before this call.
Common.WaitFor("complete", processBA, this, _loadprojectgroups());
this.state = 2;
return;
case 2:
this.state = -1;
_subsdone = result[0];
mostCurrent._cbgroupname.setSelectedIndex((int) (0));
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 3;
return;
case 3:
this.state = -1;
Common.ProgressDialogHide();
break;
            }
        }
    }
}
/**
 * Empties every field and spinner. The spinners are left with no items, so each index check in the
 * save fails until _createnewentry refills them.
 */
public static String  _clearentries() throws Exception{
mostCurrent._txtidno.setText(BA.ObjectToCharSequence(""));
mostCurrent._cbtitle.Clear();
mostCurrent._txtfirstnames.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtsurname.setText(BA.ObjectToCharSequence(""));
mostCurrent._cbgender.Clear();
mostCurrent._cbmaritalstatus.Clear();
mostCurrent._lbldateofbirth.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtphonenumber.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtpinnumber.setText(BA.ObjectToCharSequence(""));
mostCurrent._cbsubproject.Clear();
mostCurrent._cbgroupname.Clear();
mostCurrent._cbstatus.Clear();
mostCurrent._cbstatuscode.Clear();
mostCurrent._cbsubprojectid.Clear();
mostCurrent._cbgroupid.Clear();
mostCurrent._cbcounty.Clear();
mostCurrent._txtresidentialarea.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtemailaddress.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Builds a named server command; passing null for parameters leaves whatever Initialize set.
 */
public static my.ValraNix.main._dbcommand  _createcommand(String _name,Object[] _parameters) throws Exception{
my.ValraNix.main._dbcommand _cmd = null;
_cmd = new my.ValraNix.main._dbcommand();
_cmd.Initialize();
_cmd.Name = _name;
// The array is stored as given, not copied, so later changes to it would change the command.
if (_parameters!= null) { 
_cmd.Parameters = _parameters;}
return _cmd;
}
/**
 * Starts the state machine that prepares a blank form; it runs until its first sleep and then
 * returns.
 */
public static void  _createnewentry() throws Exception{
ResumableSub_CreateNewEntry rsub = new ResumableSub_CreateNewEntry(null);
rsub.resume(processBA, null);
}
/**
 * Fills the fixed Title, Gender and Marital Status lists. It then loads subprojects, statuses and
 * counties one after another, each behind its own progress dialog, and finally enables both form
 * pages. Each load waits for the previous one's complete event, so their requests do not overlap.
 */
public static class ResumableSub_CreateNewEntry extends BA.ResumableSub {
public ResumableSub_CreateNewEntry(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
SpinnerWrapper _combo = null;
Object _subsdone = null;
Object _statusdone = null;
Object _countiesdone = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Each fixed list starts with a blank item at index 0 and that item is selected, so the save's
// "index < 1" check fails until the user picks a real value.
_combo = mostCurrent._cbtitle;
_combo.Clear();
_combo.Add("");
_combo.Add("Mr");
_combo.Add("Mrs");
_combo.Add("Miss");
_combo.Add("M/s");
_combo.Add("Rev");
_combo.Add("Hon");
_combo.setSelectedIndex((int) (0));
_combo = mostCurrent._cbgender;
_combo.Clear();
_combo.Add("");
_combo.Add("MALE");
_combo.Add("FEMALE");
_combo.Add("SPECIAL");
_combo.setSelectedIndex((int) (0));
_combo = mostCurrent._cbmaritalstatus;
_combo.Clear();
_combo.Add("");
_combo.Add("SINGLE");
_combo.Add("MARRIED");
_combo.Add("SEPERATED");
_combo.setSelectedIndex((int) (0));
mostCurrent._cbsubproject.Clear();
mostCurrent._cbsubprojectid.Clear();
mostCurrent._cbsubproject.Add("");
mostCurrent._cbsubprojectid.Add("");
// Groups are left empty here; they are filled only when a subproject is picked.
mostCurrent._cbgroupname.Clear();
mostCurrent._cbgroupid.Clear();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading SubProjects..."),false);
Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 1;
return;
case 1:
this.state = -1;
Common.WaitFor("complete", processBA, this, _loadsubprojects());
this.state = 2;
return;
case 2:
this.state = -1;
_subsdone = result[0];
mostCurrent._cbsubproject.setSelectedIndex((int) (0));
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 3;
return;
case 3:
this.state = -1;
Common.ProgressDialogHide();
mostCurrent._cbstatus.Clear();
mostCurrent._cbstatuscode.Clear();
mostCurrent._cbstatus.Add("");
mostCurrent._cbstatuscode.Add("");
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Status..."),false);
Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 4;
return;
case 4:
this.state = -1;
Common.WaitFor("complete", processBA, this, _loadmemberstatus());
this.state = 5;
return;
case 5:
this.state = -1;
_statusdone = result[0];
mostCurrent._cbstatus.setSelectedIndex((int) (0));
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 6;
return;
case 6:
this.state = -1;
Common.ProgressDialogHide();
mostCurrent._cbcounty.Clear();
mostCurrent._cbcounty.Add("");
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Counties..."),false);
Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 7;
return;
case 7:
this.state = -1;
Common.WaitFor("complete", processBA, this, _loadcounties());
this.state = 8;
return;
case 8:
this.state = -1;
_countiesdone = result[0];
mostCurrent._cbcounty.setSelectedIndex((int) (0));
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = -1;
Common.ProgressDialogHide();
// The pages are enabled only after all three lists have loaded, so the user cannot start typing
// into a half-filled form.
_setpanelenabled(mostCurrent._pnlbasicinfor,true);
_setpanelenabled(mostCurrent._pnlbasicinfor2,true);
break;
            }
        }
    }
}
/**
 * A new request manager is made for every query, bound to this activity and the server address in
 * main._rdclink; the jobdone and req_result events it raises are waited for here.
 */
public static my.ValraNix.dbrequestmanager  _createrequest() throws Exception{
my.ValraNix.dbrequestmanager _req = null;
_req = new my.ValraNix.dbrequestmanager();
_req._initialize(processBA,getObject(),main._rdclink);
return _req;
}
/**
 * Creates an empty wrapper for every view and helper field. afterFirstLayout raises it before
 * activity_create, whose code calls methods on these wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._dialog = new my.ValraNix.b4xdialog();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._datetemplate = new my.ValraNix.b4xdatetemplate();
mostCurrent._base = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlmainmemberprofile = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmemberbiodata = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tabmemberdetails = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._pnlbasicinfor = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblaccountno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtmemberno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblidno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtidno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbtitle = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblfirstname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtfirstnames = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblsurname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtsurname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblgender = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbgender = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblmaritalstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbmaritalstatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblseldateofbirth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldateofbirth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnselectdob = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblphonenumber = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtphonenumber = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblpinnumber = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtpinnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblsubproject = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbsubproject = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblgroupname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbgroupname = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._status = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbstatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbstatuscode = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbsubprojectid = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbgroupid = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._pnlbasicinfor2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblcounty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cbcounty = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblresidentialarea = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtresidentialarea = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblemailaddress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtemailaddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsaveregistration = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Runs the insert state machine up to its first wait and returns a wrapper, so the caller can wait
 * for its complete event.
 */
public static Common.ResumableSubWrapper  _insertrecords() throws Exception{
ResumableSub_InsertRecords rsub = new ResumableSub_InsertRecords(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Sends the whole shared command list as one batch and completes with true when the job succeeded
 * or false when it failed, releasing the job in both cases.
 */
public static class ResumableSub_InsertRecords extends BA.ResumableSub {
public ResumableSub_InsertRecords(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
my.ValraNix.httpjob _jps = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The list is read when the batch is built, which is why the save resets it before filling it and
// again after the insert.
_jps = _createrequest()._executebatch(globals._dtlloanbooking,Common.Null);
Common.WaitFor("jobdone", processBA, this, _jps);
this.state = 7;
return;
case 7:
this.state = 1;
_jps = (my.ValraNix.httpjob) result[0];
break;

case 1:
this.state = 6;
// Success here is the job's success flag; nothing in this method reads rows or counts from the
// reply.
if (_jps._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
Common.LogImpl("313762564","Inserted successfully!",0);
_jps._release();
Common.ReturnFromResumableSub(this,true);
return;

case 5:
this.state = 6;
Common.LogImpl("313762568","Failed to Insert records!",0);
_jps._release();
Common.ReturnFromResumableSub(this,false);
return;

case 6:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Starts the county loader and returns a wrapper that callers wait on for complete.
 */
public static Common.ResumableSubWrapper  _loadcounties() throws Exception{
ResumableSub_LoadCounties rsub = new ResumableSub_LoadCounties(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Appends each county name to _cbcounty after its existing blank item. Completes with true once
 * the rows are added. It completes with false when the query returns no rows, when the job is not
 * named "DBRequest", or when the request fails, and a failure also shows the server error in a
 * toast.
 */
public static class ResumableSub_LoadCounties extends BA.ResumableSub {
public ResumableSub_LoadCounties(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
BA.IterableList group10;
int groupLen10;
int index10;
my.ValraNix.dbrequestmanager _req = null;
my.ValraNix.main._dbcommand _cmd = null;
my.ValraNix.httpjob _j3 = null;
my.ValraNix.main._dbresult _res = null;
my.ValraNix.main._dbresult _nlresult3 = null;
Object[] _records = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_req = _createrequest();
_cmd = _createcommand("select_Counties",new Object[0]);
Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,(int) (0),Common.Null));
this.state = 19;
return;
case 19:
this.state = 1;
_j3 = (my.ValraNix.httpjob) result[0];
break;

case 1:
this.state = 18;
if (_j3._success) { 
this.state = 3;
}else {
this.state = 17;
}
break;

case 3:
this.state = 4;
_req._handlejobasync(_j3,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 20;
return;
case 20:
this.state = 4;
_res = (my.ValraNix.main._dbresult) result[0];
break;

case 4:
this.state = 15;
// Zero rows skips the loop and completes with false, leaving only the blank county item.
if (_res.Rows.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 14;
if (_j3._jobname.equals("DBRequest")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_nlresult3 = _req._handlejob(_j3);
break;

case 10:
this.state = 13;
group10 = _nlresult3.Rows;
index10 = 0;
groupLen10 = group10.getSize();
this.state = 21;
break;

case 21:
this.state = 13;
if (index10 < groupLen10) {
this.state = 12;
_records = (Object[]) group10.Get(index10);
}
break;

case 22:
this.state = 21;
index10++;
break;

case 12:
this.state = 22;
// The column index comes from the result's Columns map, so the row array does not have to hold
// CountyName at a fixed position.
mostCurrent._cbcounty.Add(BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlresult3.Columns.Get("CountyName")))]));
break;

case 13:
this.state = 14;
_j3._release();
Common.ReturnFromResumableSub(this,true);
return;

case 14:
this.state = 15;
break;

case 15:
this.state = 18;
_j3._release();
Common.ReturnFromResumableSub(this,false);
return;

case 17:
this.state = 18;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: "+_j3._errormessage),true);
_j3._release();
Common.ReturnFromResumableSub(this,false);
return;

case 18:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Starts the status loader; it has the same success and failure results as the county loader.
 */
public static Common.ResumableSubWrapper  _loadmemberstatus() throws Exception{
ResumableSub_LoadMemberStatus rsub = new ResumableSub_LoadMemberStatus(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LoadMemberStatus extends BA.ResumableSub {
public ResumableSub_LoadMemberStatus(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
BA.IterableList group10;
int groupLen10;
int index10;
my.ValraNix.dbrequestmanager _req = null;
my.ValraNix.main._dbcommand _cmd = null;
my.ValraNix.httpjob _j3 = null;
my.ValraNix.main._dbresult _res = null;
my.ValraNix.main._dbresult _nlresult3 = null;
Object[] _records = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_req = _createrequest();
_cmd = _createcommand("select_member_status",new Object[0]);
Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,(int) (0),Common.Null));
this.state = 19;
return;
case 19:
this.state = 1;
_j3 = (my.ValraNix.httpjob) result[0];
break;

case 1:
this.state = 18;
if (_j3._success) { 
this.state = 3;
}else {
this.state = 17;
}
break;

case 3:
this.state = 4;
_req._handlejobasync(_j3,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 20;
return;
case 20:
this.state = 4;
_res = (my.ValraNix.main._dbresult) result[0];
break;

case 4:
this.state = 15;
if (_res.Rows.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 14;
if (_j3._jobname.equals("DBRequest")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_nlresult3 = _req._handlejob(_j3);
break;

case 10:
this.state = 13;
group10 = _nlresult3.Rows;
index10 = 0;
groupLen10 = group10.getSize();
this.state = 21;
break;

case 21:
this.state = 13;
if (index10 < groupLen10) {
this.state = 12;
_records = (Object[]) group10.Get(index10);
}
break;

case 22:
this.state = 21;
index10++;
break;

case 12:
this.state = 22;
// Name and code are added in the same iteration, so index i in _cbstatus and _cbstatuscode
// describe the same status row.
mostCurrent._cbstatus.Add(BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlresult3.Columns.Get("StatusName")))]));
mostCurrent._cbstatuscode.Add(BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlresult3.Columns.Get("StatusCode")))]));
break;

case 13:
this.state = 14;
_j3._release();
Common.ReturnFromResumableSub(this,true);
return;

case 14:
this.state = 15;
break;

case 15:
this.state = 18;
_j3._release();
Common.ReturnFromResumableSub(this,false);
return;

case 17:
this.state = 18;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: "+_j3._errormessage),true);
_j3._release();
Common.ReturnFromResumableSub(this,false);
return;

case 18:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Starts the group loader for the selected subproject; it has the same result rules as the other
 * loaders.
 */
public static Common.ResumableSubWrapper  _loadprojectgroups() throws Exception{
ResumableSub_LoadProjectGroups rsub = new ResumableSub_LoadProjectGroups(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LoadProjectGroups extends BA.ResumableSub {
public ResumableSub_LoadProjectGroups(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
BA.IterableList group10;
int groupLen10;
int index10;
my.ValraNix.dbrequestmanager _req = null;
my.ValraNix.main._dbcommand _cmd = null;
my.ValraNix.httpjob _j3 = null;
my.ValraNix.main._dbresult _res = null;
my.ValraNix.main._dbresult _nlresult3 = null;
Object[] _records = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_req = _createrequest();
// The query parameter is the selected subproject id, so only groups of that subproject are
// returned.
_cmd = _createcommand("select_SubProjects_Groups",new Object[]{mostCurrent._cbsubprojectid.getSelectedItem()});
Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,(int) (0),Common.Null));
this.state = 19;
return;
case 19:
this.state = 1;
_j3 = (my.ValraNix.httpjob) result[0];
break;

case 1:
this.state = 18;
if (_j3._success) { 
this.state = 3;
}else {
this.state = 17;
}
break;

case 3:
this.state = 4;
_req._handlejobasync(_j3,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 20;
return;
case 20:
this.state = 4;
_res = (my.ValraNix.main._dbresult) result[0];
break;

case 4:
this.state = 15;
if (_res.Rows.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 14;
if (_j3._jobname.equals("DBRequest")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_nlresult3 = _req._handlejob(_j3);
break;

case 10:
this.state = 13;
group10 = _nlresult3.Rows;
index10 = 0;
groupLen10 = group10.getSize();
this.state = 21;
break;

case 21:
this.state = 13;
if (index10 < groupLen10) {
this.state = 12;
_records = (Object[]) group10.Get(index10);
}
break;

case 22:
this.state = 21;
index10++;
break;

case 12:
this.state = 22;
mostCurrent._cbgroupname.Add(BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlresult3.Columns.Get("GroupName")))]));
// RowNo goes into the hidden id spinner, and the save sends that value as the group id.
mostCurrent._cbgroupid.Add(BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlresult3.Columns.Get("RowNo")))]));
break;

case 13:
this.state = 14;
_j3._release();
Common.ReturnFromResumableSub(this,true);
return;

case 14:
this.state = 15;
break;

case 15:
this.state = 18;
_j3._release();
Common.ReturnFromResumableSub(this,false);
return;

case 17:
this.state = 18;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: "+_j3._errormessage),true);
_j3._release();
Common.ReturnFromResumableSub(this,false);
return;

case 18:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Starts the subproject loader; its rows fill the name and id spinners in parallel.
 */
public static Common.ResumableSubWrapper  _loadsubprojects() throws Exception{
ResumableSub_LoadSubProjects rsub = new ResumableSub_LoadSubProjects(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LoadSubProjects extends BA.ResumableSub {
public ResumableSub_LoadSubProjects(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
BA.IterableList group10;
int groupLen10;
int index10;
my.ValraNix.dbrequestmanager _req = null;
my.ValraNix.main._dbcommand _cmd = null;
my.ValraNix.httpjob _j3 = null;
my.ValraNix.main._dbresult _res = null;
my.ValraNix.main._dbresult _nlresult3 = null;
Object[] _records = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_req = _createrequest();
_cmd = _createcommand("select_SubProjects",new Object[0]);
Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,(int) (0),Common.Null));
this.state = 19;
return;
case 19:
this.state = 1;
_j3 = (my.ValraNix.httpjob) result[0];
break;

case 1:
this.state = 18;
if (_j3._success) { 
this.state = 3;
}else {
this.state = 17;
}
break;

case 3:
this.state = 4;
_req._handlejobasync(_j3,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 20;
return;
case 20:
this.state = 4;
_res = (my.ValraNix.main._dbresult) result[0];
break;

case 4:
this.state = 15;
if (_res.Rows.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 14;
if (_j3._jobname.equals("DBRequest")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_nlresult3 = _req._handlejob(_j3);
break;

case 10:
this.state = 13;
group10 = _nlresult3.Rows;
index10 = 0;
groupLen10 = group10.getSize();
this.state = 21;
break;

case 21:
this.state = 13;
if (index10 < groupLen10) {
this.state = 12;
_records = (Object[]) group10.Get(index10);
}
break;

case 22:
this.state = 21;
index10++;
break;

case 12:
this.state = 22;
mostCurrent._cbsubproject.Add(BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlresult3.Columns.Get("SubProjectName")))]));
// The id spinner stays on the same index as the name spinner, which the item-click handler and the
// save depend on.
mostCurrent._cbsubprojectid.Add(BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlresult3.Columns.Get("RowNo")))]));
break;

case 13:
this.state = 14;
_j3._release();
Common.ReturnFromResumableSub(this,true);
return;

case 14:
this.state = 15;
break;

case 15:
this.state = 18;
_j3._release();
Common.ReturnFromResumableSub(this,false);
return;

case 17:
this.state = 18;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: "+_j3._errormessage),true);
_j3._release();
Common.ReturnFromResumableSub(this,false);
return;

case 18:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Starts the exit confirmation; the sub suspends while the box is open.
 */
public static void  _mnuexit_click() throws Exception{
ResumableSub_mnuExit_Click rsub = new ResumableSub_mnuExit_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_mnuExit_Click extends BA.ResumableSub {
public ResumableSub_mnuExit_Click(my.ValraNix.memberregistration parent) {
this.parent = parent;
}
my.ValraNix.memberregistration parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
main._msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("Cancel Member Registration?"),BA.ObjectToCharSequence("Abort Reg"),"Yes","","No",Common.LoadBitmap(File.getDirAssets(),"EaglePesaicon.png"));
Common.WaitFor("msgbox_result", processBA, this, main._msgresp);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 6;
// Yes leaves the screen; No, or any other result, does nothing and keeps the form as it is.
if (_result==B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 3;
}else if (_result==B4XViewWrapper.XUI.DialogResponse_Negative) {
this.state = 5;
}
break;

case 3:
// leave registration and return to the office dashboard
this.state = 6;
// Views are removed, the office dashboard is started, and this activity is finished, in that
// order.
mostCurrent._activity.RemoveAllViews();
Common.StartActivity(processBA,officemaindashboard.getObject());
mostCurrent._activity.Finish();
break;

case 5:
this.state = 6;
break;

case 6:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Clears the form, starts reloading its lists, and shows the first tab. The scroll happens at
 * once, while the lists are still loading in the background.
 */
public static String  _mnunew_click() throws Exception{
_clearentries();
_createnewentry();
mostCurrent._tabmemberdetails.ScrollTo((int) (0),true);
return "";
}
/**
 * Sets the panel and each of its direct children to the given state; nested children are not
 * visited. An empty panel gives _last = -1, so the loop body does not run.
 */
public static String  _setpanelenabled(PanelWrapper _pnl,boolean _enabled) throws Exception{
_pnl.setEnabled(_enabled);
int _last = _pnl.getNumberOfViews()-1;
for (int _i = 0; _i <= _last; _i++) {
_pnl.GetView(_i).setEnabled(_enabled);
}
// the member number is always read-only
mostCurrent._txtmemberno.setEnabled(false);
return "";
}
/**
 * Empty handlers named after the events this module waits for; the waits resume the suspended
 * subs, and these bodies add nothing.
 */
public static void  _complete(Object _result) throws Exception{
}
public static void  _jobdone(my.ValraNix.httpjob _job) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _req_result(my.ValraNix.main._dbresult _res) throws Exception{
}

/**
 * Runs main's process-globals setup by reflection; any failure is rethrown as an unchecked
 * exception.
 */
public static void initializeProcessGlobals() {
		try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * This activity declares no process globals of its own, so the handler returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
