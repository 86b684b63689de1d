/*
 * Wraps an in-app billing helper. Construction starts setup, a successful setup queries the
 * inventory for the given SKUs, and the inventory callback stores the result, records whether
 * no_ads was bought and builds the SKU map handed to the query callback. Purchases go through
 * startPurchase, whose listener reports success or failure and can consume the item afterwards. Ad
 * state, the SKU map and purchase checks all read fields filled by that asynchronous query, so
 * they return defaults until it completes.
 */
package in.veltafen.biller.impl;

import android.app.Activity;
import android.util.Log;

import in.veltafen.biller.AbstractSpiceBiller;
import in.veltafen.biller.PurchaseFinishedListener;
import in.veltafen.biller.QueryInventoryFinishedCallBack;
import in.veltafen.biller.SKU;
import in.veltafen.inapp.IabHelper;
import in.veltafen.inapp.IabResult;
import in.veltafen.inapp.Inventory;
import in.veltafen.inapp.Purchase;
import in.veltafen.inapp.SkuDetails;
import in.veltafen.logger.SpiceLoggerAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SpiceBillerAndroid extends AbstractSpiceBiller {
	
	Activity activity;
	
	/**
	 * Field initializers such as TAG and mGotInventoryListener run before this body, so they are
	 * ready when setUpBiller passes them on; mHelper must be assigned before setUpBiller, which
	 * uses it at once.
	 */
	public SpiceBillerAndroid(SpiceIabhelper  spiceIabhelper ,Activity activity,QueryInventoryFinishedCallBack queryInventoryCallBack,List<String> skuList){
		this.mHelper=spiceIabhelper;
		this.activity=activity;
		this.queryInventoryFinishedCallBack=queryInventoryCallBack;
		
		setUpBiller(skuList);
	}

	private void setUpBiller(final List<String> skuList) {
		Log.d(TAG, "Starting setup.");
		  mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		      public void onIabSetupFinished(IabResult result) {
		    	  Log.d(TAG, "Setup finished.");
		           // After a failed setup the inventory is never queried, so inventory and skuMap
		           // stay null and the query callback is never called.
		           if (!result.isSuccess()) {
		            // Oh noes, there was a problem.
		            Log.d(TAG, "Problem setting up in-app billing");
		            return;
		         }
		           
		          // Have we been disposed of in the meantime? If so, quit.
		         if (mHelper == null) return;
		           
		         System.out.println("In - App Set up complete");
		        // IAB is fully set up. Now, let's get an inventory of stuff we own.
		    	Log.d(TAG, "Setup successful. Querying inventory.");
		        mHelper.queryInventoryAsync(mGotInventoryListener, skuList);
		      }
		  });
	}
	
	String TAG="SpiceGame";

    private Inventory inventory;
    private IabResult inventoryQueryResult;
    
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                Inventory inventory) {
           Log.d(TAG, "======no ads : Query inventory finished.");
           
           
           // Result and inventory are stored before any check, so isItemPurchased also sees a
           // failed result and falls back to its restore flag.
           SpiceBillerAndroid.this.inventory=inventory;
           SpiceBillerAndroid.this.inventoryQueryResult=result;

           // Have we been disposed of in the meantime? If so, quit.
           if (mHelper == null) return;
           
           // Is it a failure?
           if (result.isFailure()) {
                 // A failed query turns ads off, the same as owning no_ads.
                 noAdsPurchased=true;
                 Log.d(TAG, "======no ads :Initial inventory query failed..."+ result.getMessage());
               return;
           }
           Log.d(TAG, "======no ads Query inventory was successful.");
           boolean purchased=inventory.hasPurchase("no_ads");
           System.out.println("======no ads purchased:"+purchased);
           if(purchased){
        	   noAdsPurchased=true;
           }

           initializeSKUMap(inventory.getSkuMap());
                       
           // initializeSKUMap always sets skuMap, so on this path the callback fires whenever one
           // was given, even with an empty map.
           if(queryInventoryFinishedCallBack!=null&&skuMap!=null){
        	   queryInventoryFinishedCallBack.done(skuMap);
           }
                       
           Log.d(TAG, "Initial inventory query finished...");
        }
   };
   SpiceIabhelper mHelper;
   /**
    * Launches the flow with a fixed request code of 1 and a fixed payload, and always returns
    * false; the outcome arrives only through the listener, and the consume flag decides whether a
    * bought item is consumed after success is reported.
    */
   public boolean startPurchase(String skuId, final PurchaseFinishedListener purchasedFinishedListener,final boolean consume) {
	   
	   	String payload="payload";
		int requestCode=1;
		SpiceLoggerAgent.logCustomEvent("Inapp_purchase_start", skuId);
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

				Log.d(TAG, "Purchase finished: " + result + ", purchase: "+ purchase);

				if (mHelper == null) {
					if(purchasedFinishedListener==null){
						System.out.println("Null listener ");
					}else{
					purchasedFinishedListener.failedPurchase();
					}
					return;
				}

				// A failed result may come with or without a purchase, so the logged key falls
				// back to null and EmptyData when there is none.
				if (result.isFailure()) {
					System.out.println("Purchase Failed............. :(");
					if (purchase != null) {
						SpiceLoggerAgent.logCustomEvent("Inapp_purchase_failed:"+purchase.getSku(),purchase.getOriginalJson());
					} else {
						SpiceLoggerAgent.logCustomEvent("Inapp_purchase_failed:null","EmptyData");
					}
					if(purchasedFinishedListener==null){
						System.out.println("Null listener ");
					}else{
					purchasedFinishedListener.failedPurchase();
					}
					return;
				}
				
				Log.d(TAG, "Purchase successful.");
				
				SpiceLoggerAgent.logCustomEvent("Inapp_purchase_successful:"+purchase.getSku(),purchase.getOriginalJson());

				if(purchasedFinishedListener==null){
					System.out.println("Null listener ");
				}else{
				purchasedFinishedListener.successfulPurchase(purchase.getSku());
				}

				Log.d(TAG, purchase.getSku() + "purchased. Starting consumption...");
				
				// The listener already heard of success; the consume result below is only logged,
				// never passed back to it.
				if(consume){ 
				IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
				              public void onConsumeFinished(Purchase purchase, IabResult result) {
								Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: "+ result);
								
								if (mHelper == null){
									return;
								}
								if (result.isSuccess()) {
									System.out.println("Item consumed provisioning it for use...");
									if(purchase!=null)
									SpiceLoggerAgent.logCustomEvent("Inapp_consumed_successful:"+purchase.getSku(),purchase.getOriginalJson());
								} else {
									System.out.println(" Error in consuming the item.. :(");
									if(purchase!=null)
									SpiceLoggerAgent.logCustomEvent("Inapp_consumed_unsuccessful:"+purchase.getSku(),purchase.getOriginalJson());
								}
								
								Log.d(TAG, "End consumption flow.");
				              }
				          };
				          mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			}

		};
		
		mHelper.launchPurchaseFlow(activity, skuId, requestCode,mPurchaseFinishedListener, payload);
		
		return false;
	}
   
   
   HashMap<String, SKU> skuMap;
   QueryInventoryFinishedCallBack queryInventoryFinishedCallBack;
	/**
	 * Builds a new map keyed by SKU id, replacing the old one rather than merging; a repeated id
	 * keeps the later entry, and an empty input gives an empty, non-null map.
	 */
	private void initializeSKUMap(Map<String, SkuDetails> skuDetailsList) {
		skuMap=new HashMap<String, SKU>();
		Iterator<SkuDetails> skuIterator=skuDetailsList.values().iterator();
		while (skuIterator.hasNext()) {
			SkuDetails skuDetails = skuIterator.next();
			String skuId=skuDetails.getSku();
			System.out.println(skuId+" ................................");
			String price=skuDetails.getPrice();
			
			SKU sku=new SKU(skuId, price);
			sku.setDescription(skuDetails.getDescription());
			sku.setType(skuDetails.getType());
			skuMap.put(skuId, sku);
		}
	}
	
	/**
	 * Returns the field itself, null until the first successful inventory query.
	 */
	public HashMap<String, SKU> getSKUMap(){
		return skuMap;
	}
	

	
	/**
	 * True turns ads off; the inventory callback only ever sets it to true, while
	 * setNoAdsPurchased can set either value.
	 */
	protected boolean noAdsPurchased;
	public boolean isAdEnabled(){
		return !noAdsPurchased;
	}

	@Override
	public void setNoAdsPurchased(boolean noAdsPurchased) {
		this.noAdsPurchased=noAdsPurchased;
	}


	/**
	 * The restore flag is the answer until a successful query has stored an inventory, after which
	 * the inventory decides; with the query pending, isItemPurchased(id, true) returns true, but
	 * once it succeeds the inventory's answer for that id is returned.
	 */
	@Override
	public boolean isItemPurchased(String itemId,boolean restore) {
		boolean isPurchased=restore;
		if(inventoryQueryResult!=null&&inventoryQueryResult.isSuccess()){
			if(inventory==null)return isPurchased;
			isPurchased=inventory.hasPurchase(itemId);
			Log.d("InApp", itemId+" purchased:"+isPurchased);
		}else{
			Log.d("InApp", "inventory is not filled");
		}
		
		return isPurchased;
	}

	
}
