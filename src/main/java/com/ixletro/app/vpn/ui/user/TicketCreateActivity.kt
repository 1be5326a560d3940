/*
 * Lets the user create a ticket by picking a type and entering a title and content. onInitView
 * sets up the click handlers, injects both presenters, makes this activity their view and asks the
 * type presenter for the type list, which showBadges stores in types. Tapping the type row opens a
 * single-choice dialog of those types, and picking one writes its name and level into textType.
 * Confirm sends that level, the title and the content to the create presenter, which calls
 * setAddressText with an id to open.
 */
package com.ixletro.app.vpn.ui.user

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.ixletro.app.CreateTicketPresenter
import com.ixletro.app.NameRequest
import com.ixletro.app.TicketTypesPresenter
import com.ixletro.app.AddressView
import com.ixletro.app.OrderListView
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R
import com.ixletro.app.presentation.bean.user.UserBadge
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity

import javax.inject.Inject

class TicketCreateActivity : ParentActivity(), AddressView, OrderListView {

  /**
   * Stays null until showBadges runs, and while it is null a tap on the type row does nothing.
   */
  private var types: List<UserBadge>? = null

  @Inject lateinit var typePresenter: TicketTypesPresenter

  @Inject
  lateinit var createPresenter: CreateTicketPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_ticket_create)
  }

  override fun onInitView(savedInstanceState: Bundle?) {
    super.onInitView(savedInstanceState)
    findViewById<RelativeLayout>(R.id.layoutType).setOnClickListener(TypePickerClickListener(this))
    findViewById<Button>(R.id.btnConfirm).setOnClickListener {
      val req = NameRequest()
      // The tag holds the chosen level, so it is null when no type was picked.
      req.setType(findViewById<TextView>(R.id.textType).tag?.toString())
      req.setTitle("${findViewById<AppCompatEditText>(R.id.inputTitle).text}")
      req.setContent("${findViewById<AppCompatEditText>(R.id.inputContent).text}")
      createPresenter.execute(req)
    }
    AppComponentImpl.builder()
      .setDependencies(getAppComponent())
      .build()
      .inject(this)
    createPresenter.setView(this)
    typePresenter.setView(this)
    typePresenter.execute()
  }

  override fun showBadges(types: List<UserBadge>?) {
    this.types = types
  }

  internal class TypeSelectListener(private val list: List<UserBadge>, private val picker: TypePickerClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      // which is a position in the dialog's labels, and those were built in list order, so
      // list[which] is the badge that was tapped.
      picker.activity.findViewById<TextView>(R.id.textType).text = list[which].name
      picker.activity.findViewById<TextView>(R.id.textType).tag = list[which].level
      dialog.dismiss()
    }
  }

  override fun setAddressText(id: String) {
    // Opens the detail screen for the given id, then finish removes this form from the back stack.
    AppNavigator.openTicketDetailById(getSelf2(), id)
    finish()
  }

  class TypePickerClickListener(val activity: TicketCreateActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
      activity.types?.apply {
        val labels = Array<CharSequence>(this.size) {
          this[it].name
        }
        // Preselect the type currently stored in the tag, if any
        var index = 0
        for (l in this) {
          // With no tag the level is -1 and index stays 0, so the first entry is preselected; for
          // example, tag "3" with levels [1, 3, 5] gives index 1.
          val level = activity.findViewById<TextView>(R.id.textType).tag?.toString()?.toInt() ?: -1
          if (l.level == level) {
            index = this.indexOf(l)
            break
          }
        }
        AlertDialog.Builder(activity.getSelf2())
          .setTitle(R.string.ticket_create_type_hint)
          .setSingleChoiceItems(
              labels,
              index,
              TypeSelectListener(this, this@TypePickerClickListener)
          )
          .create()
          .show()
      }
    }
  }
}
