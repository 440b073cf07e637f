package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the titles of a copy of the given videos, so that MainScreen may clear and refill its list
 * while this one is on screen. The filter always searches the whole copy.
 */
public class ZamaVideoAdapter extends BaseAdapter implements Filterable
{
    Context context;
    ArrayList<GetVideos> videos;
    ArrayList<GetVideos> shown;
    Filter filter;

    /**
     * The rows come from videos alone, which also holds the favourites that are not in vid and
     * title; MainScreen always passes false for the flag.
     */
    public ZamaVideoAdapter(Context c, List<String> vid, List<String> title, ArrayList<GetVideos> videos, boolean flag)
    {
        context=c;
        this.videos=new ArrayList<>(videos);
        shown=this.videos;
    }

    @Override
    public int getCount()
    {
        return shown.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAtPosition(position);
    }

    public GetVideos getItemAtPosition(int position)
    {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView==null)
        {
            convertView=LayoutInflater.from(context).inflate(R.layout.video_row, parent, false);
        }
        ((TextView)convertView).setText(shown.get(position).getTitle());
        return convertView;
    }

    /**
     * One filter serves every query, so that its requests run in order and the last one wins.
     */
    @Override
    public Filter getFilter()
    {
        if(filter!=null)
        {
            return filter;
        }
        filter=new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence query)
            {
                String q=query.toString().toLowerCase();
                ArrayList<GetVideos> found=new ArrayList<>();
                for(GetVideos v:videos)
                {
                    if(v.getTitle().toLowerCase().contains(q))
                    {
                        found.add(v);
                    }
                }
                FilterResults results=new FilterResults();
                results.values=found;
                results.count=found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results)
            {
                shown=(ArrayList<GetVideos>)results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }
}
