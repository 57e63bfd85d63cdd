/*
 * VolleyError subtype that adds no state, built either empty or wrapping a NetworkResponse.
 */
package com.android.volley;

@SuppressWarnings("serial")
public class s_2 extends VolleyError {
    public s_2(NetworkResponse response) {
        super(response);
    }

    public s_2() {
        super();
    }
}
