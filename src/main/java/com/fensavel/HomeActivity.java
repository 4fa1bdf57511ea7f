/*
 * Loads a bus database and several lookup lists from raw comma-separated resources into static
 * fields the first time the activity is created, then turns one bus's row into HTML tables, SMS
 * text and list-row maps through static methods. printRoute and printReverseRoute find the row by
 * bus number and call returnRoute or returnReverseRoute, which pair each stop with its time from
 * timings and its distance to the next stop from latlon coordinates. Those builders set buspos and
 * refill mylist (and, going forward, mytimings), so prepareRouteMap and any list adapter see
 * whichever route was built last. onCreate must have filled the static tables before any static
 * builder runs, and str is overwritten by every print method.
 */
package com.fensavel;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Nearly all state is static, so the loaded tables and the last built route outlive an instance
 * and are reached through the static methods without one.
 */
public class HomeActivity extends DashboardActivity{  
	  
 	/**
 	 * Running row and column cursors used while read() fills bus_database; populateSource resets
 	 * col but never advances it.
 	 */
 	static  int col;
	static  int row;
 
    static int bookmark=0;
	/**
	 * Row index of the bus last passed to returnRoute or returnReverseRoute; prepareRouteMap
	 * indexes with it, so the initial -99 means no route has been built yet.
	 */
	static  int buspos=-99;
    static String LocationTransfer ="";
	static String BusStopTransfer ="";
	/**
	 * One row per line of the bus resource: 0 bus number, 1 and 2 the two end points, 3 distance,
	 * 4 duration, 5 frequency, 6 platform, 7 and 8 timings used by the forward and reverse views,
	 * 9 and 10 adult and child fare, 11 bus type, and from 12 on the stops in order, ended by a
	 * null, empty or "-" cell.
	 */
	static String[][] bus_database = new String[6000][175];
	/**
	 * str and smsstr hold the HTML and SMS text of the last print; printRoute and
	 * printReverseRoute reset both, the other print methods reset only str.
	 */
	static String str ="";
	static String smsstr ="";
	static int reverse=0;
    static ArrayList<String> source = new ArrayList<String>();
	/**
	 * Flat list read three tokens at a time: stop name, latitude, longitude.
	 */
	static ArrayList<String> latlon = new ArrayList<String>();
	/**
	 * Whole lines of the timings resource, split later on commas into bus number, stop, end point
	 * and time.
	 */
	static ArrayList<String> timings = new ArrayList<String>();
	/**
	 * Flat list read four tokens at a time: bus number, time, direction, and a block of lines
	 * joined by <br>.
	 */
	static ArrayList<String> timings_detail = new ArrayList<String>();
	/**
	 * Triples of stop name, latitude and longitude for the route at buspos, filled by
	 * prepareRouteMap.
	 */
	static ArrayList<String> route_map = new ArrayList<String>();


	static String current_location ="";
	static double latitude =0;
	static double longitude=0;
	static  int reminder =0;
	static  String reminder_location ="";
	static String keyBMTCStops="";

	/**
	 * Created and loaded in onCreate; displayInterstitial depends on that having happened.
	 */
	InterstitialAd interstitial;

	public void displayInterstitial() {
			// If Ads are loaded, show Interstitial else show nothing.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}

	static String nickName="";
	static int points=0;

	/**
	 * Rows for the route list: each map has routeplan (stop name), route1 (time or empty) and
	 * distance (text to the next stop or empty). mytimings rows carry routeplan only, plus an
	 * empty route1 in the no-timings row.
	 */
	static ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
	static ArrayList<HashMap<String, String>> mytimings = new ArrayList<HashMap<String, String>>();

	
	@Override
	  protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		        WindowManager.LayoutParams.FLAG_FULLSCREEN); 

		setContentView(R.layout.activity_home);
		// Lifting every thread-policy check lets the resource and file reads below, and any fetch
		// made by the print methods on this thread, run without StrictMode penalties.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 

		((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);




		AdView mAdView = findViewById(R.id.adViewHome);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// One AdRequest serves both the banner and the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.loadAd(adRequest);
		
		//Read the bus number source destination database
	  	if ((bus_database[0][0]==null)||(bus_database[0][0].compareTo("")==0)){
	  			
		    // The static tables live as long as the process, so the bus rows and latlon are parsed
		    // only while the first cell is still unset, not on every activity creation.
		    read();
	  		populateLatLon();
	  	} 
	  	// source acts as the loaded flag for three resources; if list parses to nothing, timings
	  	// and timings_detail are appended again on each creation and gain duplicate entries.
	  	if (source.size()==0){
	  		populateSource();
	  		populateTimings();
	  		populateTimingsDetailed();
        }
	  	
	  	// Both come from app-private files and fall back to "" and 0 when the file can't be read.
	  	nickName=read_nickName("Nickname");
	  	points = read_points("BMTC_Points");

	  	
	} 
	
	  
	 @Override
	  protected void onDestroy() {
	    super.onDestroy();  
	  }
	  
	 @Override
	  protected void onPause() {
	    super.onPause();    
	  }
	  
	 @Override
	  protected void onRestart() {
	    super.onRestart(); 
	  }
	  
	 @Override
	  protected void onResume() {
	    super.onResume();
	       }
	  

	 @Override
	  protected void onStart() { 
		 
		// Analytics start is reported before super.onStart and stop before super.onStop,
		// bracketing the time the screen is visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    super.onStart();  
	  }
      
	 @Override
	  protected void onStop() {
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
	  }
	 

	
	
//Read bus database from the comma separated raw resource
	public  void read()
{
		
	// The static counters are reset here; a second call overwrites rows from the top but leaves
	// any cells beyond the new data as they were.
	row=0;col=0;	
	
	int[] read_resources={R.raw.bus_1};
	
	for (int k=0;k<read_resources.length;k++)
		{
		 
		try
		{
		      InputStream inputStream = getResources().openRawResource(read_resources[k]);
		      BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
		      col=0;
		      String line = null;
		      while((line = bufRdr.readLine()) != null)
		    	  {
		        // StringTokenizer drops empty fields, so ",," yields no token and every later
		        // value on that line lands one column left of its place in the file.
		        StringTokenizer st =new StringTokenizer(line,",");
		        while (st.hasMoreTokens())
		        	{
		           String test	=  st.nextToken().toString();
		          if (test != null)
		          bus_database[row][col]=test ; 
		          col++;
		        	}
		      row++;
		      col=0;
		    	  }
			
			    // Any exception, including a line over 175 fields or a file over 6000 lines, is
			    // printed and ends reading; rows filled before it stay.
			    bufRdr.close();			
		}
		catch (Exception e)
		   {
			  System.out.println(e);   
			}
		   }
	
	
	
}
//Builds the bus route in HTML format along with the distances between stops and the route timings

	public static  String returnRoute(int i)
	{
		// Records the row for prepareRouteMap and clears the three shared lists so that afterwards
		// they describe only this route.
		buspos=i;
		String route ="";
		  route_map.clear();
		  mylist.clear();
		  mytimings.clear();
		  double initiallong=0,finallong=0;
		 
		// Stops start at column 12; the loop ends at the first null, empty or "-" cell.
		for (int k=12;k<175;k++)
    	{
			
			
            
			 if (((bus_database[i][k]==null)||(bus_database[i][k].compareTo("")==0)||(bus_database[i][k].compareTo("-")==0))) break; 
			 String time ="";
             // Scans every timings line; the last one matching this bus number, this stop and
             // column 2 wins. Lines too short for the comparisons throw and the empty catch skips
             // them.
             for (int j=0;j<timings.size();j++)
             {
            	 
            	 try{
            	 String line = timings.get(j); 
		          String[] elements = line.split(",");
            	 if ((elements[0].compareTo(bus_database[i][0])==0)&&(elements[2].compareTo(bus_database[i][2])==0)&&(elements[1].compareTo(bus_database[i][k])==0)  ) 
            		 	{
		            	  time = elements[3]; 
            		 	}
		          
		          } catch (Exception e)
		          {
		          }
		    }
            // The HTML item gets the time on a second line only when one was found.
            if (time.compareTo("")==0)
            route = route.concat("<li>"+bus_database[i][k]+"</li>");
            else
            	route = route.concat("<li>"+bus_database[i][k]+"<font color=#800000><br>(<i>"+time+"</i>)"+"</font></li>");
		
            //Route display in native Format
            HashMap<String, String> adapterlist = new HashMap<String, String>();
            adapterlist.put("route1", time);
            adapterlist.put("routeplan", bus_database[i][k]);
		 double initiallat=0,finallat=0;

		    // Looks for this stop and the next one among the latlon triples and stops scanning
		    // once both have a positive latitude; a latitude of 0 or below counts as not found.
		    for (int m=0;m<latlon.size();m=m+3)
            {
               if ((latlon.get(m).toString().compareTo("-")!=0)&&(bus_database[i][k]!=null)&&(bus_database[i][k].compareTo("")!=0)){
		      if (latlon.get(m).toString().compareTo(bus_database[i][k])==0){
		        initiallat = Double.valueOf(latlon.get(m+1).toString());
	            initiallong = Double.valueOf(latlon.get(m+2).toString());
		      }}
               if ((latlon.get(m).toString().compareTo("-")!=0)&&(bus_database[i][k+1]!=null)&&(bus_database[i][k+1].compareTo("")!=0)){
		      if (latlon.get(m).toString().compareTo(bus_database[i][k+1])==0){
		        finallat = Double.valueOf(latlon.get(m+1).toString());
	            finallong = Double.valueOf(latlon.get(m+2).toString());
		      }}
	         if ((initiallat>0)&&(finallat>0)) break;
		    }
		     // Distance is to the next stop. Example: stops 0.01 degrees of latitude apart give
		     // about 1.11 km, formatted "1.1"; 1.1 × 0.621371 = 0.6835 shows as "0.68", so the
		     // cell reads "1.1 Kms / 0.68 miles".
		     if ((initiallat>0)&&(finallat>0)){
		    double distance = Double.parseDouble(CalculationByDistance(initiallat,initiallong,finallat,finallong));
		     // Gaps over 100 km, like stops without coordinates, get an empty distance.
		     if (distance<=100) {
		    	 DecimalFormat myFormatter = new DecimalFormat("##.##");
		    	 adapterlist.put("distance", String.valueOf(distance).concat(" Kms / "+ myFormatter.format(distance * 0.621371) + " miles"));
		     }
			 else
		     adapterlist.put("distance", "");
		     }
			 else
			 adapterlist.put("distance", "");
            
			 mylist.add(adapterlist);
            
            
    	}
//Timing display in native format	
		int present = 0;
		// Every timings_detail record for this bus adds a heading row and then one row per
		// <br>-separated line; present notes that at least one record matched.
		if (timings_detail.size() > 0) {

			for (int m = 0; m < timings_detail.size(); m += 4) {

				if (timings_detail.get(m).toString().compareTo(bus_database[i][0]) == 0) {

					HashMap<String, String> adapterlist = new HashMap<String, String>();
					adapterlist
							.put("routeplan",
									"At " + timings_detail.get(m + 1).toString()
											+ " towards "
											+ timings_detail.get(m + 2).toString()
											+ " (Origin - Destination)");
					mytimings.add(adapterlist);

					String timings_line = timings_detail.get(m + 3).toString();
					String[] timings_line_detailed = timings_line.split("<br>");

					for (int in = 0; in < timings_line_detailed.length; in++) {
						HashMap<String, String> adapterlist1 = new HashMap<String, String>();
						adapterlist1.put("routeplan",
								timings_line_detailed[in]);
						mytimings.add(adapterlist1);
					}
					present = 1;
				}

			}

		}

		// Without a match a single placeholder row keeps the timings list from being empty.
		if (present ==0){
			 HashMap<String, String> adapterlist = new HashMap<String, String>();
			 adapterlist.put("routeplan","No timings found for this route");
			 adapterlist.put("route1", "");
			 mytimings.add(adapterlist);
		}
		 
		// Returns the <li> items only; the caller wraps them in <ol>.
		return (route);		
	
}


	/**
	 * Must follow returnRoute or returnReverseRoute because it reads buspos. Stops are taken in
	 * forward order, and every latlon entry with that name and a latitude other than "-" adds a
	 * triple, so a stop listed twice in latlon appears twice and a stop without coordinates is
	 * left out.
	 */
	public static  void prepareRouteMap(){
		route_map.clear();
		int i= buspos;
		 for (int k=12;k<175;k++)
	    	{
             if (((bus_database[i][k]!=null)&&(bus_database[i][k].compareTo("")!=0))&&((bus_database[i][k].compareTo("")!=0)))
            	 {
			    	 
			      for (int m=0;m<latlon.size();m=m+3){
			    	  if ((latlon.get(m+1).toString().compareTo("-")!=0)&&(latlon.get(m).toString().compareTo(bus_database[i][k])==0))
			    		{
			    		try{
			    		 route_map.add(bus_database[i][k]);
			    		 route_map.add(latlon.get(m+1));
		                 route_map.add(latlon.get(m+2));
			    		}catch (Exception e){
			    			
			    		}
               		}
			      }
            	 }
             else break;
	    	}
	}
	
	
	
	/**
	 * Unlike returnRoute it clears only mylist, leaving mytimings and route_map as the previous
	 * builder set them.
	 */
	public  static String returnReverseRoute(int i)	{		
		String route ="";
		buspos=i;
		 mylist.clear();
		  double initiallong=0,finallong=0;
		// Walks columns 174 down to 12 and skips blank or "-" cells instead of stopping, so
		// trailing empty columns are passed over and the stops come out last first.
		for (int k=174;k>11;k--)
    	{
			 String time ="";
			
			 if (((bus_database[i][k]!=null)&&(bus_database[i][k].compareTo("")!=0))&&(bus_database[i][k].compareTo("-")!=0))	
				 
		           {	
			          
			         for (int j=0;j<timings.size();j++)
	                 {
	                	 try{
	                	 String line = timings.get(j); 
			          String[] elements = line.split(",");
	                	 // Times are matched against column 1, the end point this reversed trip
	                	 // runs to.
	                	 if ((elements[0].compareTo(bus_database[i][0])==0)&&(elements[2].compareTo(bus_database[i][1])==0)&&(elements[1].compareTo(bus_database[i][k])==0)  ) 
	                		 	{
			            	  time = elements[3]; 
			            		 	}
	               }catch (Exception e){
	            	   
	               }
			         }
	                if (time.compareTo("")==0)
	                route = route.concat("<li>"+bus_database[i][k]+"</li>");
	                else
	                	route = route.concat("<li>"+bus_database[i][k]+"<font color=#800000><br>(<i>"+time+"</i>)"+"</font></li>");
			
	                HashMap<String, String> adapterlist = new HashMap<String, String>();
		            adapterlist.put("route1", time);
		            adapterlist.put("routeplan", bus_database[i][k]);
		            
			 double initiallat=0,finallat=0;
			        // In this order the next stop is column k-1; column 12 is the final stop shown
			        // and gets no distance.
			        if (k!=12)
                    { for (int m=0;m<latlon.size();m=m+3)	{
			           if ((latlon.get(m).toString().compareTo("-")!=0)&&(bus_database[i][k]!=null)&&(bus_database[i][k].compareTo("")!=0)){
			          if (latlon.get(m).toString().compareTo(bus_database[i][k])==0)
			           {
			            initiallat = Double.valueOf(latlon.get(m+1).toString());
			            initiallong = Double.valueOf(latlon.get(m+2).toString());
			           }
				      
			           }
					   if ((latlon.get(m).toString().compareTo("-")!=0)&&(bus_database[i][k-1]!=null)&&(bus_database[i][k-1].compareTo("")!=0)){
			          if (latlon.get(m).toString().compareTo(bus_database[i][k-1])==0){
			            finallat = Double.valueOf(latlon.get(m+1).toString());
			            finallong = Double.valueOf(latlon.get(m+2).toString());
			          }}
		             if ((initiallat>0)&&(finallat>0)) break;
			           }}
			         if ((initiallat>0)&&(finallat>0)){
			        double distance = Double.parseDouble(CalculationByDistance(initiallat,initiallong,finallat,finallong));
			         // Unlike the forward route, the distance text has no miles part.
			         if (distance<=100) adapterlist.put("distance", String.valueOf(distance).concat(" Kms"));
			         else adapterlist.put("distance", "");
			         }
			         else adapterlist.put("distance", "");
	                mylist.add(adapterlist);
	                
		        

				}
		        }

		        
		
		return (route);		
	
}



//Lists the stops of the bus route for SMS services
	public  static String returnSMSRoute(int i)
	{    
		String route ="";
			
		// Reads columns 12 to 149 and stops at the first null or empty cell; "-" does not end the
		// list here, and stops stay in forward order even when printReverseRoute calls this.
		for (int k=12;k<150;k++)
		    	{
		              if (((bus_database[i][k]!=null)&&(bus_database[i][k].compareTo("")!=0)))	
		                route = route.concat(bus_database[i][k]+"\n");
		              else 
		                break; 
		    	}          
	        
	        return (route);	        
		
	}
	
	
//Builds the bus details in HTML format along with the SMS text
	public static  String printRoute(String busno)
	{	
		// Linear search for the first row whose column 0 equals busno; with no match i stays 0 and
		// the first row is printed.
		int i=0;
	for (int k=0;k<bus_database.length;k++)
	{
		if ((bus_database[k][0]!=null)&&(bus_database[k][0].compareTo(busno)==0))
			{
			   i=k;
			   break;
			}
			
		
	}
		
		str="";
		smsstr="";
		str = str.concat("<table  border=0.5 bordercolor=#355689 style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");
        str = str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2> <b> Bus No: "+bus_database[i][0] + "</b></td></tr>");
        //Source Destination
        if ((bus_database[i][1]!=null)&&(bus_database[i][1].compareTo("-")!=0) && (bus_database[i][2]!=null)&&(bus_database[i][2].compareTo("-")!=0))
        {
        // The details row is built only when both end points are present and not "-".
        str = str.concat("<tr><td colspan=2>This transit services from<b> "+bus_database[i][1] + "</b> to <b>"+bus_database[i][2]+". </b>");
        //Distance
        if ((bus_database[i][3]!=null)&&(bus_database[i][3].compareTo("-")!=0))
        {
        	str = str.concat("It covers a distance of <b>"+bus_database[i][3] + " kms</b> from source to destination.");
        	smsstr=smsstr.concat("Distance:"+bus_database[i][3] + " kms\n");
        }
        //Total Trips
        if ((bus_database[i][4]!=null)&&(bus_database[i][4].compareTo("-")!=0))
        {
        	str = str.concat("The bus takes <b>"+bus_database[i][4] + "mins</b> to complete the journey.");
        	smsstr=smsstr.concat("Trips:"+bus_database[i][4] + "\n");
        }
        //Frequency
        if ((bus_database[i][5]!=null)&&(bus_database[i][5].compareTo("-")!=0))
        {
           try
        {
           str = str.concat("<br>"+bus_database[i][5]);
           smsstr=smsstr.concat("Freq:"+bus_database[i][5] + " hrs\n");
        }
           catch (Exception e)
           {}
        }
        //Platform
        if ((bus_database[i][6]!=null)&&(bus_database[i][6].compareTo("-")!=0))
        {
        	str = str.concat("As it is a terminal bus, you can alight/disembark this transit at Platform Number <b>"+bus_database[i][6] + "</b> at the terminal station.");
        	smsstr=smsstr.concat("Platform:"+bus_database[i][6] + "\n");
        }
       
        //Transit Type
       
        if ((bus_database[i][11]!=null)&&(bus_database[i][11].compareTo("-")!=0))
        {
        	String bus_type = bus_database[i][11];
        	
        	
        		str = str.concat("This transit is a "+ bus_type + "</td></tr>");
        		smsstr=smsstr.concat("Bus Type:"+bus_type + "\n");
        	
        }
        //Fare
        if ((bus_database[i][9]!=null)&&(bus_database[i][9].compareTo("-")!=0))
        {
        	str = str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2><b>Fare</b></td></tr>");
        	str = str.concat("<tr><td colspan=2>The adult fare is <b>Rs."+bus_database[i][9] + "/-</b> from "+ bus_database[i][1]+ " to "+bus_database[i][2] );
        	smsstr=smsstr.concat("Fare(Adult): Rs."+bus_database[i][9] + "/- \n");
        	
        	// The child fare joins the adult-fare row and closes it; without a child fare the row
        	// is closed bare.
        	if ((bus_database[i][10]!=null)&&(bus_database[i][10].compareTo("-")!=0))
        	{str = str.concat("and the child fare is <b>Rs."+bus_database[i][10] + "/-</b> from "+ bus_database[i][1]+ " to "+bus_database[i][2]  + "</td></tr>");
        	smsstr=smsstr.concat("Fare(Child): Rs."+bus_database[i][10] + "/- \n");}
        	else
        	{
        		str = str.concat("</td></tr>");
        	}
        	}
        if ((bus_database[i][7]!=null)&&(bus_database[i][7].compareTo("-")!=0))
        {
        	 // In this direction column 7 goes only into the SMS text, not the HTML.
        	 smsstr =smsstr.concat("At Origin:"+bus_database[i][7]+"\n") ;
        	
        }
        if ((bus_database[i][12]!=null)&&(bus_database[i][12].compareTo("-")!=0))
        {
        	// returnRoute runs here, so building the HTML also refills mylist and mytimings and
        	// sets buspos.
        	str = str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>Route/Important Stops</strong></td></tr><tr><td colspan=2><ol>"+ returnRoute(i) + "</ol></td></tr>");
        	smsstr=smsstr.concat("\nRoute:"+returnSMSRoute(i)+"\n");
        }
         }
        
        else
            {
        	// Called even without end points, so buspos, mylist and mytimings still follow the
        	// requested bus.
        	returnRoute(i);
        	str = str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2><b>Bus details and routes are currently being identified for this bus!! Please check the timings tab for more details!</td></tr>");
       
        }
        str = str.concat("</table><br>");
		return (str);	
        
	}
	
//Print all user comments posted on twitter for the particular bus route
	public static  String printRoute_Comments(String busno)
	{	
		
		str="";
		str = str.concat("<table  border=0.5 bordercolor=#defeff style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");
		
		// Whatever getTweets returns is inserted into the table as is; an empty result shows a
		// placeholder instead.
		TwitterUpdate twit = new TwitterUpdate();
		String tweets =twit.getTweets(busno);
		
		if ((tweets.length())==0)
			
			str = str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>User Comments</strong></td></tr><tr bgcolor=#defeff><td colspan=2>No user comments are posted for this bus number/route yet!</td></tr>");
			
		else
			str = str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>User Comments</strong></td></tr><tr bgcolor=#defeff><td colspan=2>"+ tweets + "</td></tr>");  
		     
        str = str.concat("</table><br>");
		return (str);	

	}
	

	//Print Current location services

	public static  String printLocation_Details()
	{	
		
		str="";
		str = str.concat("<table  border=0.5 bordercolor=#defeff style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");
		// Inserts the current values of current_location and keyBMTCStops as they are.
		str = str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>Current Location</strong></td></tr><tr bgcolor=#defeff><td colspan=2>"+ current_location+ "</td></tr>");
	    str = str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>Nearby Bus Stops</strong></td></tr><tr bgcolor=#defeff><td colspan=2>"+ keyBMTCStops+ "</td></tr>");
		str = str.concat("</table><br>");
		return (str);	

	}
	
	//Print the service alerts posted on twitter
		public static  String printRoute_real()
		{	
			
			str="";
			str = str.concat("<table  border=0.5 bordercolor=#defeff style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");
			
			TwitterUpdate twit = new TwitterUpdate();
			String tweets =twit.getTweets_real();
			
			// Non-empty text is shown without the Service Alerts heading row.
			if ((tweets.length())==0)
				
				str = str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>Service Alerts</strong></td></tr><tr bgcolor=#defeff><td colspan=2>No user comments are posted for this bus number/route yet!</td></tr>");
				
			else
				str = str.concat("<tr bgcolor=#defeff><td colspan=2> "+ tweets + "</td></tr>");  
			     
	        str = str.concat("</table><br>");
			return (str);	

		}
		

	
	
//Print the reverse route
	
	
	public  static String printReverseRoute(String busno)
	{		
		int i=0;
		// Same lookup as printRoute: first match on column 0, falling back to row 0.
		for (int k=0;k<bus_database.length;k++)
		{
			
			
			if ((bus_database[k][0]!=null)&&(bus_database[k][0].compareTo(busno)==0))
				{i=k;
				  break;}
				
			
		}
		
		str="";
		smsstr="";
		str = str.concat("<table  border=0.5 bordercolor=#355689 style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");
        str = str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2> <b>Bus No: "+bus_database[i][0] + "</b></td></tr>");
        
        if ((bus_database[i][1]!=null)&&(bus_database[i][1].compareTo("-")!=0) && (bus_database[i][2]!=null)&&(bus_database[i][2].compareTo("-")!=0))
        {
        // The end points are swapped relative to printRoute: this direction runs from column 2 to
        // column 1.
        str = str.concat("<tr><td colspan=2>This transit services from<b> "+bus_database[i][2] + "</b> to <b>"+bus_database[i][1]+". </b>");
        
        if ((bus_database[i][3]!=null)&&(bus_database[i][3].compareTo("-")!=0))
        {
        	str = str.concat("It covers a distance of <b>"+bus_database[i][3] + " kms</b> from source to destination.");
        	smsstr=smsstr.concat("Distance:"+bus_database[i][3] + " kms\n");
        }
        if ((bus_database[i][4]!=null)&&(bus_database[i][4].compareTo("-")!=0))
        {
        	str = str.concat("The bus takes <b>"+bus_database[i][4] + "mins</b> to complete the journey.");
        	smsstr=smsstr.concat("Trips:"+bus_database[i][4] + "\n");
        }
        if ((bus_database[i][5]!=null)&&(bus_database[i][5].compareTo("-")!=0))
        {
        
        try
        {String[] normalfreq = bus_database[i][5].split("  ");
        
        str = str.concat("Typically frequency is <b>"+normalfreq[0]+"</b> hrs ");
        str = str.concat("Peak hours frequency is <b>"+normalfreq[1]+"</b> hrs");
        smsstr=smsstr.concat("Freq(normal/peak):"+bus_database[i][5] + " hrs\n");
        }
        catch (Exception e)
        {
        	
        }
        }
        if ((bus_database[i][6]!=null)&&(bus_database[i][6].compareTo("-")!=0))
        {
        	str = str.concat("As it is a terminal bus, you can alight/disembark this transit at Platform Number <b>"+bus_database[i][6] + "</b> at the terminal station.");
        	smsstr=smsstr.concat("Platform:"+bus_database[i][6] + "\n");
        }
        if ((bus_database[i][11]!=null)&&(bus_database[i][11].compareTo("-")!=0))
        {
        	String bus_type = bus_database[i][11];
        	
        	
        		str = str.concat("This transit is a <b>"+ bus_type + " </b></td></tr>");
        		smsstr=smsstr.concat("Bus Type:"+bus_type + "\n");
        	
        }
        
        if ((bus_database[i][9]!=null)&&(bus_database[i][9].compareTo("-")!=0))
        {
        	str = str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2><b>Fare</b></td></tr>");
        	str = str.concat("<tr><td colspan=2>The adult fare is <b>Rs."+bus_database[i][9] + "/-</b> from "+ bus_database[i][2]+ " to "+bus_database[i][1] );
        	smsstr=smsstr.concat("Fare(Adult): Rs."+bus_database[i][9] + "/- \n");
        	
        	if ((bus_database[i][10]!=null)&&(bus_database[i][10].compareTo("-")!=0))
        	{
        		str = str.concat("and the child fare is <b>Rs."+bus_database[i][10] + "/-</b> from "+ bus_database[i][2]+ " to "+bus_database[i][1]  + "</td></tr>");
        		smsstr=smsstr.concat("Fare(Child): Rs."+bus_database[i][10] + "/- \n");}
        		else
            	{
            		str = str.concat("</td></tr>");
            	}
        	}
        
        // Column 8 is shown as the timings at column 2's stop, where this direction starts, and
        // also goes into the SMS text.
        if ((bus_database[i][8]!=null)&&(bus_database[i][8].compareTo("-")!=0)){
            	 
        	str = str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2><b>Timings at "+bus_database[i][2]+" </b></td></tr><tr><td colspan=2>"+ bus_database[i][8]+ "</td></tr>");
        	 smsstr =smsstr.concat("At Origin:"+bus_database[i][8]+"\n") ;
        	
        }
        if ((bus_database[i][12]!=null)&&(bus_database[i][12].compareTo("-")!=0))
        {
        	// returnReverseRoute refills mylist but leaves mytimings as it was.
        	str = str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>Route/Important Stops</strong></td></tr><tr><td colspan=2><ol>"+ returnReverseRoute(i) + "</ol></td></tr>");
        	smsstr=smsstr.concat("\nRoute:"+returnSMSRoute(i)+"\n");
        	
        }
         }
        else
        {
        	str = str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2><b>Bus details and routes are currently being identified for this bus!! Please check the timings tab for more details!</td></tr>");
       
        }
        str = str.concat("</table><br>");
		return (str);	
        
	}
	
	
	
	
	//Populates source destination data
	
	 public void populateSource()
	 {
		 // Tokens of every line go into one flat list, so line boundaries are lost and empty
		 // fields are dropped.
		 int [] read_resources={R.raw.list};
			
			for (int k=0;k<read_resources.length;k++)
				{
			try
				{
			      InputStream inputStream = getResources().openRawResource(read_resources[k]);
			      BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
			      col=0;
			      String line = null;
			      while((line = bufRdr.readLine()) != null)
			    	  {
			        StringTokenizer st =new StringTokenizer(line,",");
			        while (st.hasMoreTokens())
			        	{
			           String test	=  st.nextToken().toString();
			          if (test != null)
			        	   {
			          source.add(test); 
			        	   }
			          
			        	}
			      
			    	  }
				
				    bufRdr.close();			
				}
				catch (Exception e)
				   {
					  System.out.println(e);   
					}
				   }
				}
	public void populateLatLon()
	 {
		 // Read as one token stream; every line must hold exactly name, latitude and longitude for
		 // the three-step scans in the route builders to stay aligned.
		 int [] read_resources={R.raw.latlon};
			
			for (int k=0;k<read_resources.length;k++)
				{
			try
				{
			      InputStream inputStream = getResources().openRawResource(read_resources[k]);
			      BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
			      String line = null;
			      while((line = bufRdr.readLine()) != null)
			    	  {
			        StringTokenizer st =new StringTokenizer(line,",");
			        while (st.hasMoreTokens())
			        	{
			           String test	=  st.nextToken().toString();
			          if (test != null)
			        	   {
			          latlon.add(test); 
			        	   }
			          
			        	}
			      
			    	  }
				
				    bufRdr.close();			
				}
				catch (Exception e)
				   {
					  System.out.println(e);   
					}
				   }
				}
	 public void populateTimings()
	 {
		 // Lines are kept whole because returnRoute splits them itself.
		 int [] read_resources={R.raw.timings};
			
			for (int k=0;k<read_resources.length;k++)
				{
			try
				{
			      InputStream inputStream = getResources().openRawResource(read_resources[k]);
			      BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
			      String line = null;
			      while((line = bufRdr.readLine()) != null)
			    	  {
			        timings.add(line); 
			    	  }
				
				    bufRdr.close();			
				}
				catch (Exception e)
				   {
					  System.out.println(e);   
					}
				   }
				}
	 
	 public void populateTimingsDetailed()
	 {
		 // Four tokens per record; the fourth holds several lines joined by <br> and must contain
		 // no comma, or the grouping of every later record shifts.
		 int [] read_resources={R.raw.timings_detail};
			
			for (int k=0;k<read_resources.length;k++)
				{
			try
				{
			      InputStream inputStream = getResources().openRawResource(read_resources[k]);
			      BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
			      String line = null;
			      while((line = bufRdr.readLine()) != null)
			    	  {
			        StringTokenizer st =new StringTokenizer(line,",");
			        while (st.hasMoreTokens())
			        	{
			           String test	=  st.nextToken().toString();
			          if (test != null)
			        	   {
			          timings_detail.add(test); 
			        	   }
			          
			        	}
			      
			    	  }
				
				    bufRdr.close();			
				}
				catch (Exception e)
				   {
					  System.out.println(e);   
					}
				   }
				}
	 
	 
	  /**
	   * Reads an app-private file where each line overwrites the result, so the last line's
	   * integer is returned. A missing file or a non-numeric line is printed and leaves the value
	   * from the lines before it, or 0.
	   */
	  public int read_points(String filename){
	    	int BMTC_points = 0;
			String line = "";
			try {
				
				FileInputStream fis = openFileInput(filename);
				InputStreamReader in = new InputStreamReader(fis);
				  BufferedReader br = new BufferedReader(in);
				  while((line = br.readLine())!=null){
					  BMTC_points = Integer.parseInt(line);  
				  }
				  br.close();
				  
			}
			
			catch(Exception e){
				System.out.println(e);
			}
	    	return (BMTC_points);    
	        
	    }
	  
	  
	  /**
	   * Same pattern as read_points: the last line wins, and "" is returned when the file can't be
	   * read.
	   */
	  public String read_nickName(String filename){
		    	String nickName = "";
				String line = "";
				try {
					
				
					FileInputStream fis = openFileInput(filename);
					InputStreamReader in = new InputStreamReader(fis);
					  BufferedReader br = new BufferedReader(in);
					  while((line = br.readLine())!=null){
						  nickName = line;  
					  }
					  br.close();
					  
				}
				
				catch(Exception e){
					System.out.println(e);
				}
		    	return (nickName);    
		        
		    }
	  

	  /**
	   * Haversine great-circle distance on a sphere of radius 6371 km, returned as text with at
	   * most one decimal place, which the route builders parse back with Double.parseDouble.
	   */
	  public static String CalculationByDistance(double initialLat, double initialLong, double finalLat, double finalLong){
			    int R = 6371;
		    double latDistance = toRadians(finalLat - initialLat);
		    double lonDistance = toRadians(finalLong - initialLong);
		    double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2) + Math.cos(toRadians(initialLat)) * Math.cos(toRadians(finalLat)) * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
		    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
		          double distance = R * c;
		          DecimalFormat df = new DecimalFormat("#.#");
		return df.format(distance);
		}
		public static double toRadians(double deg) {
		    return (deg * Math.PI / 180.0);
		}

	 
	
}
