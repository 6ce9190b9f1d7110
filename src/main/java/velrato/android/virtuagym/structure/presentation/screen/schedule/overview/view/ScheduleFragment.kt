/*
 * Shows a club's schedule one day per page, with buttons, a date picker menu item and a schedule
 * spinner that all change the selected day or schedule. It acts as the SchedulePresenter's view:
 * the presenter calls back into it to build the pager, fill the spinner, scroll to a date and
 * toggle the loader. Pager positions are day offsets around MAX_NUMBER_DAYS / 2, which is today.
 * Calls must come in order: onCreate reads the starting schedule id and injects the presenter,
 * onViewCreated binds the presenter and starts loading schedules, and onDestroyView clears that
 * request.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import velrato.android.common.structure.util.ObservableUtils
import velrato.android.common.structure.data.analytics.type.ScreenType
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent
import velrato.android.common.structure.data.time.Timestamp
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.progresstracker.util.calculator.DayDifferenceCalculator
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.base.BaseDialog.DatePickerListener
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker
import velrato.android.virtuagym.injection.Injector
import velrato.android.virtuagym.pro.coachcarleigh.R
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.model.ScheduleEventsTransformer
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter.SchedulePresenter
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day.ScheduleDayFragment
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem.OnTabSelectedListener
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarPagerAdapter
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager
import java.util.Calendar
import javax.inject.Inject

/**
 * Provides access to the schedule
 */
class ScheduleFragment : Fragment(), SchedulePresenter.ScheduleView, ScheduleDayFragment.ScheduleDayListener, OnTabSelectedListener {

    /**
     * When true, setupToolbar also hands the toolbar to BaseActivity.initToolbar, so the host
     * activity must then be a BaseActivity or the cast throws.
     */
    @JvmField
    var useBaseToolbar = false

    @Inject
    lateinit var presenter: SchedulePresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var differenceInDaysCalculator: DayDifferenceCalculator

    /**
     * Set by the presenter through setScheduleId and read by DayPagerAdapter each time it builds a
     * day page; stays 0 until set.
     */
    private var scheduleId: Long = 0
    /**
     * Holds -1 when the arguments lack the schedule id key, and 0 when there are no arguments at
     * all; handed to the presenter through getInitialId.
     */
    private var initialId: Long = 0
    /**
     * A Spinner reports a selection once after its adapter is set; this flag lets the listener
     * skip that first report, so only later selections switch the schedule.
     */
    private var spinnerInitialized = false

    /**
     * Replaced by both initPager and resetPager, so each new adapter rebuilds every day page.
     */
    @Volatile
    private lateinit var pagerAdapter: DayPagerAdapter

    /**
     * The pager starts at half of this, position 500, which stands for today; position p shows the
     * day p - 500, so 503 is three days ahead and 499 is yesterday.
     */
    private val MAX_NUMBER_DAYS = 1000


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val arguments = arguments
        if(arguments != null) {
            initialId = arguments.getLong(ScheduleActivity.getExtraScheduleId(), -1);
        }

        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called, which add the date
        // picker item.
        setHasOptionsMenu(true)
        // Fills the @Inject fields; nothing may touch presenter, dialogFactory or the calculator
        // before this runs.
        Injector.getComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<ImageButton>(R.id.previous_date_button)!!.setOnClickListener(object: View.OnClickListener {

            override fun onClick(v: View?) {

                // This steps back one calendar day from the selected date, whatever its length
                // (a daylight saving change). The next button below steps forward the same way.
                val calendar = presenter.selectedDate.toCalendar()
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val timestamp = Timestamp.fromMillis(calendar.timeInMillis)
                presenter.selectDate(timestamp)
            }
        })

        view!!.findViewById<ImageButton>(R.id.next_date_button)!!.setOnClickListener(object: View.OnClickListener {

            override fun onClick(v: View?) {

                val calendar = presenter.selectedDate.toCalendar()
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                val timestamp = Timestamp.fromMillis(calendar.timeInMillis)
                presenter.selectDate(timestamp)
            }
        })

        view!!.findViewById<TextView>(R.id.day_name)!!.setOnClickListener(DayNameClickListener(this))

        setupToolbar()

        // Must come before the loader call below, which goes through presenter.view.
        presenter.view = this

        // Each new view starts on today, whatever day was selected before.
        presenter.selectedDate = Timestamp.now()
        presenter.tagManagerBus.post(AccessScreenEvent(ScreenType.SCHEDULE))

        // The schedule is requested only while connected. Active schedules are kept before the
        // loaded or error action receives them.
        if(presenter.networkDetector.isConnected()) {
            presenter.view.showLoader()
            // Kept in presenter.subscriptions so onDestroyView can clear it; the club id from the
            // user details is turned into a Long for the request.
            presenter.subscriptions.add(ObservableUtils.applySchedulers(presenter.interactor.scheduleRequester.getSchedule(presenter.interactor.userDetails.getClubId().toLong())
                    .map(ScheduleEventsTransformer.ActiveEventFilter<List<ScheduleJsonModel>, List<ScheduleJsonModel>>()))
                    .subscribe(SchedulePresenter.ScheduleLoadedAction(presenter), SchedulePresenter.ScheduleErrorAction(presenter)))
        } else {
            presenter.showNoNetwork()
        }

        // Runs whether or not the network was available, so the day title is set for today in both
        // cases.
        presenter.updateDate(presenter.selectedDate)
    }

    override fun onPause() {

        super.onPause()
    }

    /**
     * A fresh adapter drops the cached day pages so they are rebuilt with the current scheduleId,
     * while the saved position keeps the same day in view.
     */
    override fun resetPager() {

        val currentItem = view!!.findViewById<CalendarViewPager>(R.id.view_pager)!!.currentItem
        val fragmentManager = activity!!.supportFragmentManager

        pagerAdapter = DayPagerAdapter(fragmentManager)

        view!!.findViewById<CalendarViewPager>(R.id.view_pager)!!.adapter = pagerAdapter
        view!!.findViewById<CalendarViewPager>(R.id.view_pager)!!.setCurrentItem(currentItem)
    }

    /**
     * Sets the fragment's toolbar as the activity's support action bar.
     * Needs the fragment's view to be created.
     */
    private fun setupToolbar() {

        // The host must be an AppCompatActivity or this cast throws.
        val activity = activity as AppCompatActivity

        activity.setSupportActionBar(view!!.findViewById<BrandAwareToolbar>(R.id.toolbar))
        val actionBar = activity.supportActionBar
        if(actionBar != null) {
            actionBar.setTitle(R.string.schedule)
        }

        if(useBaseToolbar) {
            (activity as BaseActivity).initToolbar(view!!.findViewById<BrandAwareToolbar>(R.id.toolbar))
        }

        // Makes the menu be prepared again, which refreshes the date icon in onPrepareOptionsMenu.
        activity.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {

        if(inflater != null) {
            inflater.inflate(R.menu.menu_club_events, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val i = item.itemId
        if(i == R.id.datepicker) {
            presenter.onDatePickerClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {

        // The icon level is set to today's day of the month, 1 to 31 (on the 17th it is 17), not
        // to the selected date, so a drawable that changes by level can show today.
        val icon = menu!!.findItem(R.id.datepicker).getIcon()!!

        val calendar = Calendar.getInstance()
        val date = calendar.get(Calendar.DATE)
        icon.level = date
        super.onPrepareOptionsMenu(menu)
    }

    override fun initPager() {

        val fragmentManager = activity!!.supportFragmentManager

        pagerAdapter = DayPagerAdapter(fragmentManager)
        view!!.findViewById<CalendarViewPager>(R.id.view_pager)!!.adapter = pagerAdapter
        // Keeps one page built on each side of the visible day.
        view!!.findViewById<CalendarViewPager>(R.id.view_pager)!!.setOffscreenPageLimit(1)
        // Opens on today.
        view!!.findViewById<CalendarViewPager>(R.id.view_pager)!!.setCurrentItem(MAX_NUMBER_DAYS / 2)
        view!!.findViewById<CalendarViewPager>(R.id.view_pager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // Turns the page position back into a day offset from today; position 497 selects
                // three days ago.
                presenter.selectedDate = Timestamp.fromDayOffset(position - MAX_NUMBER_DAYS / 2)
                presenter.updateDate(presenter.selectedDate)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun scrollToDate(timestamp: Timestamp) {

        // The day difference from today is added to the middle position; a date two days ahead
        // gives 502 and scrolls there smoothly, which fires onPageSelected whenever the position
        // changes.
        val daysFromToday = differenceInDaysCalculator.calculate(Timestamp.now(), timestamp)
        view!!.findViewById<CalendarViewPager>(R.id.view_pager)!!.setCurrentItem(MAX_NUMBER_DAYS / 2 + daysFromToday, true)
    }

    override fun setDayTitle(title: String) {

        view!!.findViewById<TextView>(R.id.day_name)!!.text = title
    }

    override fun showScheduleUnavailable() {

        view!!.findViewById<TextView>(R.id.schedule_unavailable_text)!!.visibility = View.VISIBLE
    }

    override fun setSchedules(schedules: List<String>) {

        // Spinner positions must match the indices of presenter.activeSchedules, since the
        // listener below looks up schedules by position.
        val arrayAdapter = ArrayAdapter(activity!!, android.R.layout.simple_spinner_item, schedules)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        view!!.findViewById<Spinner>(R.id.schedules_spinner)!!.adapter = arrayAdapter
        view!!.findViewById<Spinner>(R.id.schedules_spinner)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                if(spinnerInitialized) {
                    // The presenter switches schedule first, then the pager is rebuilt so its day
                    // pages read the new scheduleId.
                    presenter.selectSchedule(presenter.activeSchedules[position])
                    presenter.view.resetPager()
                }
                spinnerInitialized = true
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    override fun showSchedulesSpinner() {
        view!!.findViewById<Spinner>(R.id.schedules_spinner)!!.visibility = View.VISIBLE
    }

    /**
     * Always returns a value here; it is -1 when no schedule id was passed.
     */
    override fun getInitialId(): Long? {
        return initialId
    }

    /**
     * setSelection reaches the listener in setSchedules, which only switches the schedule once the
     * spinner's first report has passed.
     */
    override fun selectSchedule(position: Int) {

        view!!.findViewById<Spinner>(R.id.schedules_spinner)!!.setSelection(position)
    }

    override fun setScheduleId(id: Long) {

        scheduleId = id
    }

    override fun hideLoader() {

        view!!.findViewById<BrandAwareLoader>(R.id.schedule_loader)!!.visibility = View.GONE
    }

    override fun showLoader() {

        view!!.findViewById<BrandAwareLoader>(R.id.schedule_loader)!!.visibility = View.VISIBLE
    }

    override fun showDatePicker(selectedDate: Timestamp) {

        // The birth date dialog serves as a general date picker, opened on the selected date; a
        // confirmed date goes to presenter.selectDate and either button closes the dialog.
        val birthDatePicker = dialogFactory.createBirthDatePicker()
        birthDatePicker.setDate(selectedDate.toCalendar())
        birthDatePicker.setListener(object : DatePickerListener {

            override fun onPositiveClick(pickerDialog: Dialog) {

                val birthDate = (pickerDialog as BirthDatePicker).getCalendar()
                presenter.selectDate(Timestamp.fromMillis(birthDate.timeInMillis))
                pickerDialog.dismiss()
            }

            override fun onNegativeClick(pickerDialog: Dialog?) {

                pickerDialog?.dismiss()
            }
        })
        birthDatePicker.show()
    }

    override fun onEventClicked(item: ScheduleEvent) {

        // The event is passed on as a JSON string built with Gson.
        presenter.navigator.openScheduleEvent(com.google.gson.Gson().toJson(item))
    }

    override fun refreshToolbar() {

        setupToolbar()
    }

    override fun ensurePresenter() {

        // Only touches the presenter, which fails if it was not injected yet
        presenter
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // The schedule request started in onViewCreated ends with the view, not at a pause,
        // since nothing starts it again on resume.
        presenter.subscriptions.clear()
    }

    /**
     * This and the three callbacks below are part of the view interface but do nothing on this
     * screen.
     */
    override fun showEmptyView() {

    }

    override fun hideEmptyView() {

    }

    override fun hideErrorView() {

    }

    override fun showMessage(message: String) {

    }

    /**
     * An inner class, so each page it creates reads the fragment's scheduleId at the moment the
     * page is built.
     */
    private inner class DayPagerAdapter(fragmentManager: FragmentManager) : CalendarPagerAdapter(fragmentManager) {

        override fun getMode(): CalendarPagerAdapter.CalendarMode {

            return CalendarPagerAdapter.CalendarMode.DAY
        }

        override fun createFragment(timestamp: Timestamp, position: Int): Fragment {

            // The last argument is true only for positions above 2; position 502 passes true and
            // position 2 passes false.
            return ScheduleDayFragment.newInstance(timestamp, scheduleId, position > 2)
        }
    }

    companion object {

        /**
         * A null id leaves the key out of the bundle, so onCreate then reads -1.
         */
        @JvmStatic
        fun newInstance(scheduleId: Long?): ScheduleFragment {

            val bundle = Bundle()
            if(scheduleId != null) {
                bundle.putLong(ScheduleActivity.getExtraScheduleId(), scheduleId.toLong())
            }
            val fragment = ScheduleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
