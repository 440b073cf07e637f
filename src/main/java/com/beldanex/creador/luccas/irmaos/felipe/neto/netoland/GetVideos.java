package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

/**
 * One video of the list: its title and its video id.
 */
public class GetVideos
{
    String title, vid;

    public GetVideos(String title, String vid)
    {
        this.title=title;
        this.vid=vid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getVid()
    {
        return vid;
    }
}
