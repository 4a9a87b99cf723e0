/*
 * Lists other apps in a ListView, each row showing an icon, a name and a star rating. init builds
 * the item list and hands it to CrossItemAdapter, which inflates one row per item. Each
 * CrossItemBean works out its market URL and whether its package is installed when it is built,
 * through checkApkExist on the outer activity. initCrossListData returns an empty list, so the
 * list shows no rows.
 */
package cn.brirovia.barcodescanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

public class ToolActivity extends Activity {

    /**
     * Used by the adapter's getView, so init must set it before the list is given its adapter.
     */
    private LayoutInflater mInflater;
    private CrossItemAdapter mListAdapter;
    ListView list;
    ArrayList<CrossItemBean> tmpList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool);

        layoutinflate = LayoutInflater.from(this);
        init();
    }

    void init(){
        mInflater = LayoutInflater.from(this);
        list = (ListView)findViewById(R.id.list);
        tmpList = initCrossListData();


        mListAdapter = new CrossItemAdapter(tmpList);
        list.setAdapter(mListAdapter);
    }


    /**
     * Data for one row. As an inner class, its constructor calls checkApkExist on the enclosing
     * activity, so beans can only be built from a ToolActivity instance.
     */
    private class CrossItemBean{
        private String mAppTag;
        private String mAppName;
        private String mPackage;
        private int mIconResId;
        private float mRanking;
        private int mComment;
        private String mMarketUrl;
        private boolean mInstall;

        CrossItemBean(String appTag,
                      String appName,
                      String pack,
                      int appIconResId,
                      float rank,
                      int comment){
            mAppTag = appTag;
            mAppName = appName;
            mPackage = pack;
            mIconResId = appIconResId;
            mRanking = rank;
            mComment = comment;
            mMarketUrl = "market://details?id=" + pack;
            // Install state is checked once, at construction; after that only setInstall changes
            // it.
            mInstall = checkApkExist(pack);
        }

        public String getAppTag(){
            return mAppTag;
        }

        String getAppName(){
            return mAppName;
        }

        void setAppName(String name){
            mAppName = name;
        }

        String getPackage(){
            return mPackage;
        }

        void setPackage(String pack){
            mPackage = pack;
        }

        int getIcon(){
            return mIconResId;
        }

        void setIcon(int i){
            mIconResId = i;
        }

        String getMarketUrl(){
            return mMarketUrl;
        }

        void setMarketUrl(String url){
            mMarketUrl = url;
        }

        float getRanking(){
            return mRanking;
        }

        void setRanking(float r){
            mRanking = r;
        }

        int getComment(){
            return mComment;
        }

        void setComment(int c){
            mComment = c;
        }

        boolean isInstall(){
            return mInstall;
        }

        void setInstall(boolean b){
            mInstall = b;
        }

    }

    private class CrossItemAdapter extends BaseAdapter{

        private ArrayList<CrossItemBean> mArrayList = new ArrayList<CrossItemBean>();

        /**
         * The adapter keeps the caller's list by reference rather than a copy, so changes to
         * tmpList show once notifyDataSetChanged is called.
         */
        CrossItemAdapter(ArrayList<CrossItemBean> itemList){
            mArrayList = itemList;
        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; with a null
            // parent, the root layout parameters of tool_item are not applied.
            View itemView = mInflater.inflate(R.layout.tool_item, null);
            final CrossItemBean item = mArrayList.get(pos);

            ImageView icon = (ImageView)itemView.findViewById(R.id.cross_item_icon);
            icon.setImageResource(item.getIcon());
            TextView appName = (TextView)itemView.findViewById(R.id.cross_item_app_name);
            appName.setText(item.getAppName());

            RatingBar rating = (RatingBar)itemView.findViewById(R.id.cross_item_rating);
            rating.setRating(item.getRanking());


            Button download = (Button)itemView.findViewById(R.id.cross_item_download);


            return itemView;
        }

    }
    /**
     * Returns true only when a non-empty name resolves through PackageManager; null, "" and
     * unknown packages give false. GET_UNINSTALLED_PACKAGES also matches packages that were
     * removed but kept their data.
     */
    private boolean checkApkExist(String packageName) {
        if(packageName != null && !"".equals(packageName)) {
            ApplicationInfo ai = null;
            try {

                ai = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            return null != ai;
        } else {
            return false;
        }
    }

    /**
     * Opens the URL with ACTION_VIEW; if no app can handle it, the ActivityNotFoundException is
     * dropped and nothing happens.
     */
    private void openMarketURL(String url)
    {

        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (ActivityNotFoundException e) {

        }
    }

    LayoutInflater layoutinflate;

    // no items are provided yet; an empty list keeps the adapter usable
    private ArrayList<CrossItemBean> initCrossListData() {
        return new ArrayList<CrossItemBean>();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
