/*
 * Shows one text label per item for four kinds of list item (Team, PlayerType, GroupData,
 * Position). The ADAPTER_TYPE passed to the constructor decides which cast and getter are used.
 * setData swaps in a new list and refreshes the view. getItemPosition looks up an item by its
 * label text. getView fills the spinner_raw_data row's tv_item_name with the same label.
 */
package com.fentario.fifa2022.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.GroupData;
import com.fentario.fifa2022.models.PlayerType;
import com.fentario.fifa2022.models.Position;
import com.fentario.fifa2022.models.Team;

import java.util.ArrayList;

public class AllListAdapter<T> extends BaseAdapter
{
    private Activity mActivity;
    private String branchType;
    private ArrayList<T> mData;
    /**
     * The inflater is static, so all instances share one; each constructor overwrites it with an
     * inflater from its own activity.
     */
    private static LayoutInflater inflater=null;
    private ADAPTER_TYPE mAdapterType;

    public enum ADAPTER_TYPE{
        TEAM_LIST,POSITION_TYPE,GROUP_LIST,POSITION_LIST
    }
    public AllListAdapter(Activity act, ADAPTER_TYPE adapterType) {

        mActivity = act;
        mAdapterType =adapterType;
        mData =new ArrayList<T>();
        inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<T> getData(){return mData;}
    public void setData(ArrayList<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first item whose label contains the given text, or -1 when nothing
     * matches or the list is empty. The match is case-sensitive and by substring: for teams
     * "Qatar" and "Ecuador", searching "ua" returns 1. Every item must be of the class that
     * matches mAdapterType, or the cast throws ClassCastException.
     */
    public int getItemPosition(String string){
        for(int i=0;i<mData.size();i++){
            if(mAdapterType==ADAPTER_TYPE.TEAM_LIST){
                if(((Team)mData.get(i)).getName().contains(string))
                    return i;
            }else if(mAdapterType==ADAPTER_TYPE.POSITION_TYPE){
                if(((PlayerType)mData.get(i)).getPosition().contains(string))
                    return i;
            }else if(mAdapterType==ADAPTER_TYPE.GROUP_LIST){
                if(((GroupData)mData.get(i)).getName().contains(string))
                    return i;
            }else if(mAdapterType==ADAPTER_TYPE.POSITION_LIST){
                if(((Position)mData.get(i)).getName().contains(string))
                    return i;
            }
        }
        return -1;
    }
    public int getCount() {
        return mData.size();
    }



    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Every item reports id 0, so ids cannot tell items apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        // A recycled convertView is reused as is; a new row is inflated only when none is offered.
        if(convertView==null)
            vi = inflater.inflate(R.layout.spinner_raw_data, null);

        TextView tv_item_name=(TextView)vi.findViewById(R.id.tv_item_name);

        if(mAdapterType==ADAPTER_TYPE.TEAM_LIST){
            tv_item_name.setText(((Team) getItem(position)).getName());
        }else  if(mAdapterType==ADAPTER_TYPE.POSITION_TYPE){
            tv_item_name.setText(((PlayerType) getItem(position)).getPosition());
        }else if(mAdapterType==ADAPTER_TYPE.GROUP_LIST){
            tv_item_name.setText(((GroupData) getItem(position)).getName());
        }else  if(mAdapterType==ADAPTER_TYPE.POSITION_LIST){
            tv_item_name.setText(((Position) getItem(position)).getName());
        }


        return vi;
    }
}
