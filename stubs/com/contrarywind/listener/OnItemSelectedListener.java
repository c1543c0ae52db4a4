// Stand-in for the contrarywind WheelView library's OnItemSelectedListener (not served by any
// registry): told the index the wheel settled on after the user scrolled or tapped it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
