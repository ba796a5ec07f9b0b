// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): an intent that
// carries no pay result.
package com.icbc.paysdk.model;

public class ReqErr {
}
