/*
 * Maps the news module's layout resource ids and layout tag strings to the binding classes that
 * androidx data binding uses for those layouts. getDataBinder first turns a layout id into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag against the tag
 * string that layout must carry, and constructs the matching binding or throws. getLayoutId goes
 * the other way, from tag string to R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString resolves variable ids through InnerBrLookup. collectDependencies hands back
 * two more mappers from other modules, and all tables are static, filled once in static
 * initializers and only read afterwards.
 */
package com.sollerio.news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.databinding.ActivityAboutUsBindingImpl;
import com.sollerio.news.databinding.ActivityArticleDetialBindingImpl;
import com.sollerio.news.databinding.ActivityChatUserInfoSetBindingImpl;
import com.sollerio.news.databinding.ActivityCityCountyStatisticsBindingImpl;
import com.sollerio.news.databinding.ActivityConfirmParticipationBindingImpl;
import com.sollerio.news.databinding.ActivityEditReportBindingImpl;
import com.sollerio.news.databinding.ActivityEventNoticeBindingImpl;
import com.sollerio.news.databinding.ActivityEventNoticeDetialBindingImpl;
import com.sollerio.news.databinding.ActivityFeedbackBindingImpl;
import com.sollerio.news.databinding.ActivityForgetPwdBindingImpl;
import com.sollerio.news.databinding.ActivityFriendListBindingImpl;
import com.sollerio.news.databinding.ActivityGroupChatBindingImpl;
import com.sollerio.news.databinding.ActivityImportantNoticeDetialBindingImpl;
import com.sollerio.news.databinding.ActivityInfoCertificationBindingImpl;
import com.sollerio.news.databinding.ActivityInfoReportBindingImpl;
import com.sollerio.news.databinding.ActivityInfoSubmissionBindingImpl;
import com.sollerio.news.databinding.ActivityLiveNotifyBindingImpl;
import com.sollerio.news.databinding.ActivityMainSearchBindingImpl;
import com.sollerio.news.databinding.ActivityMyOfficeBindingImpl;
import com.sollerio.news.databinding.ActivityOrganizationBindingImpl;
import com.sollerio.news.databinding.ActivityParticipantsListBindingImpl;
import com.sollerio.news.databinding.ActivityParticipationSucBindingImpl;
import com.sollerio.news.databinding.ActivityProvincialDepartstatisticsBindingImpl;
import com.sollerio.news.databinding.ActivityPublishAllOrgDepartBindingImpl;
import com.sollerio.news.databinding.ActivityPublishAllOrganizationBindingImpl;
import com.sollerio.news.databinding.ActivityPwdLoginBindingImpl;
import com.sollerio.news.databinding.ActivitySearchChatBindingImpl;
import com.sollerio.news.databinding.ActivitySelectSenderListBindingImpl;
import com.sollerio.news.databinding.ActivitySetPwdBindingImpl;
import com.sollerio.news.databinding.ActivitySpecialAttentionBindingImpl;
import com.sollerio.news.databinding.ActivitySubOrgBindingImpl;
import com.sollerio.news.databinding.ActivityUpdatePwdBindingImpl;
import com.sollerio.news.databinding.AnnexListItemBindingImpl;
import com.sollerio.news.databinding.CityCountyStatisticsListItemBindingImpl;
import com.sollerio.news.databinding.ConfirmParticipationListItemBindingImpl;
import com.sollerio.news.databinding.EventNoticeListItemBindingImpl;
import com.sollerio.news.databinding.FragmentLoginBindingImpl;
import com.sollerio.news.databinding.FragmentMyFriendBindingImpl;
import com.sollerio.news.databinding.FragmentNewDataBindingImpl;
import com.sollerio.news.databinding.FragmentTranscriptBindingImpl;
import com.sollerio.news.databinding.ImprotantNoticeListItemBindingImpl;
import com.sollerio.news.databinding.InfoReportListItemBindingImpl;
import com.sollerio.news.databinding.LiveNotifyListItemBindingImpl;
import com.sollerio.news.databinding.MainActivityBindingImpl;
import com.sollerio.news.databinding.MyOfficeListItemBindingImpl;
import com.sollerio.news.databinding.ParticipantsListItemBindingImpl;
import com.sollerio.news.databinding.SpecialAttentionListItemBindingImpl;
import com.sollerio.news.databinding.SubscribeMsgListItemBindingImpl;
import com.sollerio.news.databinding.NewsBannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in five places that must agree: an import of its binding class,
 * a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder, and a tag entry in InnerLayoutIdLookup. Adding or renaming a layout means
 * touching all five. If the put is left out, getDataBinder returns null even though the case
 * exists. If the InnerLayoutIdLookup entry is left out, getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 49, one per layout, in the same order as the switch
   * cases. 0 is deliberately unused, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not a layout of this module". Two constants must never
   * share a value: duplicate case labels would stop the switch from compiling.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYARTICLEDETIAL = 2;

  private static final int LAYOUT_ACTIVITYCHATUSERINFOSET = 3;

  private static final int LAYOUT_ACTIVITYCITYCOUNTYSTATISTICS = 4;

  private static final int LAYOUT_ACTIVITYCONFIRMPARTICIPATION = 5;

  private static final int LAYOUT_ACTIVITYEDITREPORT = 6;

  private static final int LAYOUT_ACTIVITYEVENTNOTICE = 7;

  private static final int LAYOUT_ACTIVITYEVENTNOTICEDETIAL = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 10;

  private static final int LAYOUT_ACTIVITYFRIENDLIST = 11;

  private static final int LAYOUT_ACTIVITYGROUPCHAT = 12;

  private static final int LAYOUT_ACTIVITYIMPORTANTNOTICEDETIAL = 13;

  private static final int LAYOUT_ACTIVITYINFOCERTIFICATION = 14;

  private static final int LAYOUT_ACTIVITYINFOREPORT = 15;

  private static final int LAYOUT_ACTIVITYINFOSUBMISSION = 16;

  private static final int LAYOUT_ACTIVITYLIVENOTIFY = 17;

  private static final int LAYOUT_ACTIVITYMAINSEARCH = 18;

  private static final int LAYOUT_ACTIVITYMYOFFICE = 19;

  private static final int LAYOUT_ACTIVITYORGANIZATION = 20;

  private static final int LAYOUT_ACTIVITYPARTICIPANTSLIST = 21;

  private static final int LAYOUT_ACTIVITYPARTICIPATIONSUC = 22;

  private static final int LAYOUT_ACTIVITYPROVINCIALDEPARTSTATISTICS = 23;

  private static final int LAYOUT_ACTIVITYPUBLISHALLORGDEPART = 24;

  private static final int LAYOUT_ACTIVITYPUBLISHALLORGANIZATION = 25;

  private static final int LAYOUT_ACTIVITYPWDLOGIN = 26;

  private static final int LAYOUT_ACTIVITYSEARCHCHAT = 27;

  private static final int LAYOUT_ACTIVITYSELECTSENDERLIST = 28;

  private static final int LAYOUT_ACTIVITYSETPWD = 29;

  private static final int LAYOUT_ACTIVITYSPECIALATTENTION = 30;

  private static final int LAYOUT_ACTIVITYSUBORG = 31;

  private static final int LAYOUT_ACTIVITYUPDATEPWD = 32;

  private static final int LAYOUT_ANNEXLISTITEM = 33;

  private static final int LAYOUT_CITYCOUNTYSTATISTICSLISTITEM = 34;

  private static final int LAYOUT_CONFIRMPARTICIPATIONLISTITEM = 35;

  private static final int LAYOUT_EVENTNOTICELISTITEM = 36;

  private static final int LAYOUT_FRAGMENTLOGIN = 37;

  private static final int LAYOUT_FRAGMENTMYFRIEND = 38;

  private static final int LAYOUT_FRAGMENTNEWDATA = 39;

  private static final int LAYOUT_FRAGMENTTRANSCRIPT = 40;

  private static final int LAYOUT_IMPROTANTNOTICELISTITEM = 41;

  private static final int LAYOUT_INFOREPORTLISTITEM = 42;

  private static final int LAYOUT_LIVENOTIFYLISTITEM = 43;

  /**
   * The numbering follows no naming order: main_activity sits at 44 between the list-item layouts,
   * and news_banner is last at 49. Only the values' uniqueness and the 0 exclusion matter, not
   * their order.
   */
  private static final int LAYOUT_MAINACTIVITY = 44;

  private static final int LAYOUT_MYOFFICELISTITEM = 45;

  private static final int LAYOUT_PARTICIPANTSLISTITEM = 46;

  private static final int LAYOUT_SPECIALATTENTIONLISTITEM = 47;

  private static final int LAYOUT_SUBSCRIBEMSGLISTITEM = 48;

  /**
   * Highest local number. A new layout would take 50, plus the matching put, case and tag entry.
   */
  private static final int LAYOUT_NEWSBANNER = 49;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The constructor
   * argument is only an initial capacity; SparseIntArray grows as the 49 puts arrive.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each R.layout id is paired with its own constant, so a lookup of R.layout.fragment_login
    // yields 37, which is LAYOUT_FRAGMENTLOGIN.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detial, LAYOUT_ACTIVITYARTICLEDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_user_info_set, LAYOUT_ACTIVITYCHATUSERINFOSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_county_statistics, LAYOUT_ACTIVITYCITYCOUNTYSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_participation, LAYOUT_ACTIVITYCONFIRMPARTICIPATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_report, LAYOUT_ACTIVITYEDITREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_notice, LAYOUT_ACTIVITYEVENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_notice_detial, LAYOUT_ACTIVITYEVENTNOTICEDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_list, LAYOUT_ACTIVITYFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat, LAYOUT_ACTIVITYGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_important_notice_detial, LAYOUT_ACTIVITYIMPORTANTNOTICEDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_certification, LAYOUT_ACTIVITYINFOCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_report, LAYOUT_ACTIVITYINFOREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_submission, LAYOUT_ACTIVITYINFOSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_notify, LAYOUT_ACTIVITYLIVENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_search, LAYOUT_ACTIVITYMAINSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_office, LAYOUT_ACTIVITYMYOFFICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_organization, LAYOUT_ACTIVITYORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_participants_list, LAYOUT_ACTIVITYPARTICIPANTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_participation_suc, LAYOUT_ACTIVITYPARTICIPATIONSUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_provincial_departstatistics, LAYOUT_ACTIVITYPROVINCIALDEPARTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_all_org_depart, LAYOUT_ACTIVITYPUBLISHALLORGDEPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_all_organization, LAYOUT_ACTIVITYPUBLISHALLORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pwd_login, LAYOUT_ACTIVITYPWDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_chat, LAYOUT_ACTIVITYSEARCHCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_sender_list, LAYOUT_ACTIVITYSELECTSENDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pwd, LAYOUT_ACTIVITYSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_attention, LAYOUT_ACTIVITYSPECIALATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_org, LAYOUT_ACTIVITYSUBORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_pwd, LAYOUT_ACTIVITYUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.annex_list_item, LAYOUT_ANNEXLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_county_statistics_list_item, LAYOUT_CITYCOUNTYSTATISTICSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_participation_list_item, LAYOUT_CONFIRMPARTICIPATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_notice_list_item, LAYOUT_EVENTNOTICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_friend, LAYOUT_FRAGMENTMYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_data, LAYOUT_FRAGMENTNEWDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transcript, LAYOUT_FRAGMENTTRANSCRIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.improtant_notice_list_item, LAYOUT_IMPROTANTNOTICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_report_list_item, LAYOUT_INFOREPORTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_notify_list_item, LAYOUT_LIVENOTIFYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_office_list_item, LAYOUT_MYOFFICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.participants_list_item, LAYOUT_PARTICIPANTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_attention_list_item, LAYOUT_SPECIALATTENTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscribe_msg_list_item, LAYOUT_SUBSCRIBEMSGLISTITEM);
    // Last of the 49 pairs. Nothing removes or changes entries later, so the table is fixed for
    // the life of the process.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_banner, LAYOUT_NEWSBANNER);
  }

  /**
   * Resolves a layout id and its root view to a binding. The result is null when the id is not in
   * this module's table, a new binding when the tag matches, and an exception when the tag is
   * missing or wrong. A new binding object is constructed on every successful call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id never put into the table comes back as 0 here, for example a layout owned by one of
    // the mappers returned from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids known to this mapper go on to the tag check. Every value from 1 to 49 has a case
    // below, so a known id always ends in a return or a throw inside the switch.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused for the comparison and the error message, so each case
      // sees the same value.
      final Object tag = view.getTag();
      // A known layout whose view carries no tag is rejected here, before any case runs, with a
      // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch is on the local number, not the resource id, because the local numbers are
      // compile-time constants that case labels accept.
      switch(localizedLayoutId) {
        // Every case follows this same shape: compare the tag, construct the binding on a match,
        // otherwise throw naming the layout.
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the literal, so a tag that is not a String, such as an Integer,
          // simply fails the match and reaches the throw instead of causing a ClassCastException.
          if("layout/activity_about_us_0".equals(tag)) {
            // The component and view are passed straight through, and the binding class is chosen
            // only by the local number and the tag check above.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message includes the received tag, so a view inflated from a different layout, or
          // one whose tag was overwritten, shows its actual tag in the failure.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLEDETIAL: {
          if("layout/activity_article_detial_0".equals(tag)) {
            return new ActivityArticleDetialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_detial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATUSERINFOSET: {
          if("layout/activity_chat_user_info_set_0".equals(tag)) {
            return new ActivityChatUserInfoSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_user_info_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYCOUNTYSTATISTICS: {
          if("layout/activity_city_county_statistics_0".equals(tag)) {
            return new ActivityCityCountyStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_county_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMPARTICIPATION: {
          if("layout/activity_confirm_participation_0".equals(tag)) {
            return new ActivityConfirmParticipationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_participation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITREPORT: {
          if("layout/activity_edit_report_0".equals(tag)) {
            return new ActivityEditReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTNOTICE: {
          if("layout/activity_event_notice_0".equals(tag)) {
            return new ActivityEventNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTNOTICEDETIAL: {
          if("layout/activity_event_notice_detial_0".equals(tag)) {
            return new ActivityEventNoticeDetialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_notice_detial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPWD: {
          if("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDLIST: {
          if("layout/activity_friend_list_0".equals(tag)) {
            return new ActivityFriendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPCHAT: {
          if("layout/activity_group_chat_0".equals(tag)) {
            return new ActivityGroupChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_chat is invalid. Received: " + tag);
        }
        // Example: for R.layout.activity_important_notice_detial the table gives 13. A view tagged
        // "layout/activity_important_notice_detial_0" produces an
        // ActivityImportantNoticeDetialBindingImpl, while the same id with a tag from another
        // layout throws here.
        case  LAYOUT_ACTIVITYIMPORTANTNOTICEDETIAL: {
          if("layout/activity_important_notice_detial_0".equals(tag)) {
            return new ActivityImportantNoticeDetialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_important_notice_detial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOCERTIFICATION: {
          if("layout/activity_info_certification_0".equals(tag)) {
            return new ActivityInfoCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOREPORT: {
          if("layout/activity_info_report_0".equals(tag)) {
            return new ActivityInfoReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOSUBMISSION: {
          if("layout/activity_info_submission_0".equals(tag)) {
            return new ActivityInfoSubmissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVENOTIFY: {
          if("layout/activity_live_notify_0".equals(tag)) {
            return new ActivityLiveNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINSEARCH: {
          if("layout/activity_main_search_0".equals(tag)) {
            return new ActivityMainSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYOFFICE: {
          if("layout/activity_my_office_0".equals(tag)) {
            return new ActivityMyOfficeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_office is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGANIZATION: {
          if("layout/activity_organization_0".equals(tag)) {
            return new ActivityOrganizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_organization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTICIPANTSLIST: {
          if("layout/activity_participants_list_0".equals(tag)) {
            return new ActivityParticipantsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_participants_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTICIPATIONSUC: {
          if("layout/activity_participation_suc_0".equals(tag)) {
            return new ActivityParticipationSucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_participation_suc is invalid. Received: " + tag);
        }
        // The tag literal, the R.layout field and the binding class name each spell the layout
        // name the same way, and the comparison is exact, so all three must be changed together.
        case  LAYOUT_ACTIVITYPROVINCIALDEPARTSTATISTICS: {
          if("layout/activity_provincial_departstatistics_0".equals(tag)) {
            return new ActivityProvincialDepartstatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_provincial_departstatistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHALLORGDEPART: {
          if("layout/activity_publish_all_org_depart_0".equals(tag)) {
            return new ActivityPublishAllOrgDepartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_all_org_depart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHALLORGANIZATION: {
          if("layout/activity_publish_all_organization_0".equals(tag)) {
            return new ActivityPublishAllOrganizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_all_organization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPWDLOGIN: {
          if("layout/activity_pwd_login_0".equals(tag)) {
            return new ActivityPwdLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pwd_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCHAT: {
          if("layout/activity_search_chat_0".equals(tag)) {
            return new ActivitySearchChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSENDERLIST: {
          if("layout/activity_select_sender_list_0".equals(tag)) {
            return new ActivitySelectSenderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_sender_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPWD: {
          if("layout/activity_set_pwd_0".equals(tag)) {
            return new ActivitySetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPECIALATTENTION: {
          if("layout/activity_special_attention_0".equals(tag)) {
            return new ActivitySpecialAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_special_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBORG: {
          if("layout/activity_sub_org_0".equals(tag)) {
            return new ActivitySubOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_org is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPWD: {
          if("layout/activity_update_pwd_0".equals(tag)) {
            return new ActivityUpdatePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
        }
        // List-item layouts start here at 33 and are resolved the same way as activity layouts;
        // the mapper makes no distinction between the two kinds.
        case  LAYOUT_ANNEXLISTITEM: {
          if("layout/annex_list_item_0".equals(tag)) {
            return new AnnexListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for annex_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCOUNTYSTATISTICSLISTITEM: {
          if("layout/city_county_statistics_list_item_0".equals(tag)) {
            return new CityCountyStatisticsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for city_county_statistics_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMPARTICIPATIONLISTITEM: {
          if("layout/confirm_participation_list_item_0".equals(tag)) {
            return new ConfirmParticipationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_participation_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTNOTICELISTITEM: {
          if("layout/event_notice_list_item_0".equals(tag)) {
            return new EventNoticeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_notice_list_item is invalid. Received: " + tag);
        }
        // Trace: R.layout.fragment_login maps to 37. With tag "layout/fragment_login_0" a
        // FragmentLoginBindingImpl is returned; with tag "layout/fragment_login_1" the equals
        // check fails and the IllegalArgumentException below reports that tag.
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFRIEND: {
          if("layout/fragment_my_friend_0".equals(tag)) {
            return new FragmentMyFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWDATA: {
          if("layout/fragment_new_data_0".equals(tag)) {
            return new FragmentNewDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSCRIPT: {
          if("layout/fragment_transcript_0".equals(tag)) {
            return new FragmentTranscriptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transcript is invalid. Received: " + tag);
        }
        // The literal matches the layout name exactly as it is spelled in R.layout and in
        // InnerLayoutIdLookup, and must keep matching both.
        case  LAYOUT_IMPROTANTNOTICELISTITEM: {
          if("layout/improtant_notice_list_item_0".equals(tag)) {
            return new ImprotantNoticeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for improtant_notice_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOREPORTLISTITEM: {
          if("layout/info_report_list_item_0".equals(tag)) {
            return new InfoReportListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_report_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVENOTIFYLISTITEM: {
          if("layout/live_notify_list_item_0".equals(tag)) {
            return new LiveNotifyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_notify_list_item is invalid. Received: " + tag);
        }
        // main_activity uses the same single-tag check as the others, so its view must carry
        // "layout/main_activity_0" exactly.
        case  LAYOUT_MAINACTIVITY: {
          if("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MYOFFICELISTITEM: {
          if("layout/my_office_list_item_0".equals(tag)) {
            return new MyOfficeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_office_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTICIPANTSLISTITEM: {
          if("layout/participants_list_item_0".equals(tag)) {
            return new ParticipantsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for participants_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALATTENTIONLISTITEM: {
          if("layout/special_attention_list_item_0".equals(tag)) {
            return new SpecialAttentionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_attention_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBEMSGLISTITEM: {
          if("layout/subscribe_msg_list_item_0".equals(tag)) {
            return new SubscribeMsgListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscribe_msg_list_item is invalid. Received: " + tag);
        }
        // Last case. LAYOUT_NEWSBANNER is 49 and is put last in both static tables.
        case  LAYOUT_NEWSBANNER: {
          if("layout/news_banner_0".equals(tag)) {
            return new NewsBannerBindingImpl(component, view);
          }
          // As with every case, this throw ends the method for a known layout with a mismatched
          // tag, so control never falls through to the null return below.
          throw new IllegalArgumentException("The tag for news_banner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the id is not one of the 49 layouts in the
    // table. Null tells the caller this mapper has no binding for it.
    return null;
  }

  /**
   * Multi-view form of getDataBinder. After the input checks it returns null for every layout id,
   * because its switch lists no cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form: 0 means the id is not one of this module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout id, a first view without a tag still throws, even though no binding
        // would be built afterwards.
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every local number falls straight out of the switch to the null
      // return.
      switch(localizedLayoutId) {
      }
    }
    // Both unknown and known layout ids end here with null, unless the input check or the tag
    // check above ended the call first.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: maps a tag string back to its R.layout id, and
   * returns 0 when the tag is not one of this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so a null tag never causes that
    // nested class to be initialized.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills its map. For example,
    // "layout/news_banner_0" yields R.layout.news_banner, while "layout/news_banner_1" or any tag
    // from another module yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back as null and is turned into 0 before unboxing; unboxing a null
    // Integer would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a numeric variable id to its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. Only id 0 is stored, so 0 yields "_all" and
    // any other id, for example 5, yields null, which is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the base-adapter mapper and the com.sollerio.basemodule mapper as further mappers to
   * consult. A new list is built on every call, with a capacity of 2 matching the two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The com.sollerio.basemodule mapper is listed second. Layouts in that module are not in this
    // class's tables and are left to it.
    result.add(new com.sollerio.basemodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept as a separate nested class so its table is built on first use by convertBrIdToString, not
   * when DataBinderMapperImpl itself is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only mapping: id 0 to "_all". No other variable id is known to this mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Nested so that the 49-entry map is built only when getLayoutId first looks up a non-null tag,
   * following Java's rule that a class is initialized on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are the
     * R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP is keyed by. A round trip tag to id to local
     * number therefore lands on the case that accepts that same tag. The constructor argument is
     * only an initial size, and the map resizes as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key here must equal, character for character, the literal in the matching
      // getDataBinder case, or getLayoutId and getDataBinder will disagree about that layout.
      sKeys.put("layout/activity_about_us_0", com.sollerio.news.R.layout.activity_about_us);
      sKeys.put("layout/activity_article_detial_0", com.sollerio.news.R.layout.activity_article_detial);
      sKeys.put("layout/activity_chat_user_info_set_0", com.sollerio.news.R.layout.activity_chat_user_info_set);
      sKeys.put("layout/activity_city_county_statistics_0", com.sollerio.news.R.layout.activity_city_county_statistics);
      sKeys.put("layout/activity_confirm_participation_0", com.sollerio.news.R.layout.activity_confirm_participation);
      sKeys.put("layout/activity_edit_report_0", com.sollerio.news.R.layout.activity_edit_report);
      sKeys.put("layout/activity_event_notice_0", com.sollerio.news.R.layout.activity_event_notice);
      sKeys.put("layout/activity_event_notice_detial_0", com.sollerio.news.R.layout.activity_event_notice_detial);
      sKeys.put("layout/activity_feedback_0", com.sollerio.news.R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_pwd_0", com.sollerio.news.R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_friend_list_0", com.sollerio.news.R.layout.activity_friend_list);
      sKeys.put("layout/activity_group_chat_0", com.sollerio.news.R.layout.activity_group_chat);
      sKeys.put("layout/activity_important_notice_detial_0", com.sollerio.news.R.layout.activity_important_notice_detial);
      sKeys.put("layout/activity_info_certification_0", com.sollerio.news.R.layout.activity_info_certification);
      sKeys.put("layout/activity_info_report_0", com.sollerio.news.R.layout.activity_info_report);
      sKeys.put("layout/activity_info_submission_0", com.sollerio.news.R.layout.activity_info_submission);
      sKeys.put("layout/activity_live_notify_0", com.sollerio.news.R.layout.activity_live_notify);
      sKeys.put("layout/activity_main_search_0", com.sollerio.news.R.layout.activity_main_search);
      sKeys.put("layout/activity_my_office_0", com.sollerio.news.R.layout.activity_my_office);
      sKeys.put("layout/activity_organization_0", com.sollerio.news.R.layout.activity_organization);
      sKeys.put("layout/activity_participants_list_0", com.sollerio.news.R.layout.activity_participants_list);
      sKeys.put("layout/activity_participation_suc_0", com.sollerio.news.R.layout.activity_participation_suc);
      sKeys.put("layout/activity_provincial_departstatistics_0", com.sollerio.news.R.layout.activity_provincial_departstatistics);
      sKeys.put("layout/activity_publish_all_org_depart_0", com.sollerio.news.R.layout.activity_publish_all_org_depart);
      sKeys.put("layout/activity_publish_all_organization_0", com.sollerio.news.R.layout.activity_publish_all_organization);
      sKeys.put("layout/activity_pwd_login_0", com.sollerio.news.R.layout.activity_pwd_login);
      sKeys.put("layout/activity_search_chat_0", com.sollerio.news.R.layout.activity_search_chat);
      sKeys.put("layout/activity_select_sender_list_0", com.sollerio.news.R.layout.activity_select_sender_list);
      sKeys.put("layout/activity_set_pwd_0", com.sollerio.news.R.layout.activity_set_pwd);
      sKeys.put("layout/activity_special_attention_0", com.sollerio.news.R.layout.activity_special_attention);
      sKeys.put("layout/activity_sub_org_0", com.sollerio.news.R.layout.activity_sub_org);
      sKeys.put("layout/activity_update_pwd_0", com.sollerio.news.R.layout.activity_update_pwd);
      sKeys.put("layout/annex_list_item_0", com.sollerio.news.R.layout.annex_list_item);
      sKeys.put("layout/city_county_statistics_list_item_0", com.sollerio.news.R.layout.city_county_statistics_list_item);
      sKeys.put("layout/confirm_participation_list_item_0", com.sollerio.news.R.layout.confirm_participation_list_item);
      sKeys.put("layout/event_notice_list_item_0", com.sollerio.news.R.layout.event_notice_list_item);
      sKeys.put("layout/fragment_login_0", com.sollerio.news.R.layout.fragment_login);
      sKeys.put("layout/fragment_my_friend_0", com.sollerio.news.R.layout.fragment_my_friend);
      sKeys.put("layout/fragment_new_data_0", com.sollerio.news.R.layout.fragment_new_data);
      sKeys.put("layout/fragment_transcript_0", com.sollerio.news.R.layout.fragment_transcript);
      sKeys.put("layout/improtant_notice_list_item_0", com.sollerio.news.R.layout.improtant_notice_list_item);
      sKeys.put("layout/info_report_list_item_0", com.sollerio.news.R.layout.info_report_list_item);
      sKeys.put("layout/live_notify_list_item_0", com.sollerio.news.R.layout.live_notify_list_item);
      sKeys.put("layout/main_activity_0", com.sollerio.news.R.layout.main_activity);
      sKeys.put("layout/my_office_list_item_0", com.sollerio.news.R.layout.my_office_list_item);
      sKeys.put("layout/participants_list_item_0", com.sollerio.news.R.layout.participants_list_item);
      sKeys.put("layout/special_attention_list_item_0", com.sollerio.news.R.layout.special_attention_list_item);
      sKeys.put("layout/subscribe_msg_list_item_0", com.sollerio.news.R.layout.subscribe_msg_list_item);
      // Last of the 49 entries, mirroring the final put into INTERNAL_LAYOUT_ID_LOOKUP and the
      // final switch case. A new layout's tag entry would go alongside it.
      sKeys.put("layout/news_banner_0", com.sollerio.news.R.layout.news_banner);
    }
  }
}
