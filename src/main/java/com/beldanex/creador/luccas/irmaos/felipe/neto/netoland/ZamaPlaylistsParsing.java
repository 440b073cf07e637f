package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

/**
 * MainScreen only declares a field of this type.
 */
public class ZamaPlaylistsParsing
{
}
