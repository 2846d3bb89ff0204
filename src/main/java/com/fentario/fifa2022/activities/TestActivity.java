/*
 * Takes a fixed kick-off string, reads it as a time at a fixed GMT+03:00 offset, and prints that
 * moment in the device's local time to standard output when the screen opens. onCreate loads the
 * layout, keeps its text view, then passes the string to getTimeZone. A separate permission
 * callback handles request code 101: it reverse-geocodes the location field through the geocoder
 * field and writes the first result's country code into that text view.
 */
package com.fentario.fifa2022.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fentario.fifa2022.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TestActivity extends AppCompatActivity {
    List<Address> addresses;
    TextView textView;
    Location location;
    Geocoder geocoder;
    double value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        textView=findViewById(R.id.text);

        try {
            // The string must have the shape "dd-MM-yyyy HH:mm" with one space. Any other shape
            // makes the splits or Integer.parseInt throw an unchecked exception, which this catch
            // does not cover.
            getTimeZone("20-11-2022 19:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void getTimeZone(String match_date) throws ParseException {

        TimeZone tz = TimeZone.getDefault();

        System.out.println("TimeZone   " + tz.getDisplayName(true, TimeZone.SHORT) + " Timezone id :: " + tz.getID());

        String[] arr = match_date.split(" ");

        String date = arr[0];
        String sessionTiming = arr[1];

        String[] datesPlitArr = date.split("-");

        int dd = Integer.parseInt(datesPlitArr[0]);
        int mm = Integer.parseInt(datesPlitArr[1]);
        int yyyy = Integer.parseInt(datesPlitArr[2]);


        String[] sessionArr = sessionTiming.split(":");
        int hr = Integer.parseInt(sessionArr[0]);
        int min = Integer.parseInt(sessionArr[1]);

        // The fields are set in a calendar fixed at GMT+03:00, so "20-11-2022 19:00" becomes 16:00
        // UTC on 20 November 2022, with month 11 stored as 10. Milliseconds keep whatever
        // getInstance gave, because set only fixes fields down to seconds.
        Calendar mydate = Calendar.getInstance(TimeZone.getTimeZone("GMT+03:00"));
        // Calendar months are zero-based
        mydate.set(yyyy, mm - 1, dd, hr, min, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone(tz.getDisplayName(true, TimeZone.SHORT)));

        Date d = mydate.getTime();
        // sfd keeps the default time zone, so the moment prints in device time. At GMT+05:30 the
        // example prints "20 November, 2022 09:30 PM".
        SimpleDateFormat sfd = new SimpleDateFormat("dd MMMM, yyyy hh:mm a", Locale.ENGLISH);
        System.out.println("TimeZone6 " + sfd.format(d));


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Geocoding continues only if fine or coarse location is granted. If both are
                    // denied, the method returns first.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // The device's last known network location, read through the geocoder of
                    // the default locale; without one there is nothing to look up.
                    geocoder = new Geocoder(this, Locale.getDefault());
                    location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location == null) {
                        return;
                    }
                    try {
                        // Asks for up to 10 addresses near the point but uses only the first. The
                        // + "" turns a null country code into the text "null".
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            textView.setText(address.getCountryCode() + "");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }
}
